/*
 * Serves a client-only resource pack held entirely in memory. When a font is selected and its
 * bytes are available, it answers requests for the vanilla default font definition and for the
 * selected TTF; otherwise it reports nothing, so the vanilla font stays in effect. The JSON is
 * built from FontSwapState on each lookup or listing, so changed size, shift or oversample values
 * reach the game on the next resource reload without rebuilding the pack. getResource and
 * listResources share the same active() gate and the same two identifiers, which keeps direct
 * lookups and directory scans consistent.
 */
package net.mcreator.fontswap.client;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.MetadataSectionType;
import net.minecraft.server.packs.metadata.pack.PackFormat;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;
import net.minecraft.server.packs.resources.IoSupplier;
import net.minecraft.util.InclusiveRange;

/**
 * Injects the runtime-generated {@code minecraft:font/default.json} and the
 * selected TTF bytes into the in-memory client resource pool.
 *
 * The JSON is generated fresh on every read based on the current
 * size/shift values so a slider tweak + resource reload is enough to apply.
 */
public class FontSwapResourcePack implements PackResources {

	public static final String PACK_ID = "fontswap_dynamic";

	private static final Identifier FONT_JSON = Identifier.fromNamespaceAndPath("minecraft", "font/default.json");
	private static final Identifier TTF = Identifier.fromNamespaceAndPath("fontswap", "font/active.ttf");

	private static final byte[] PACK_MCMETA =
			"{\"pack\":{\"pack_format\":84,\"description\":\"FontSwap dynamic font\"}}".getBytes(StandardCharsets.UTF_8);

	private final PackLocationInfo location;

	public FontSwapResourcePack(PackLocationInfo location) {
		this.location = location;
	}

	/**
	 * Gate for every client lookup: it needs a non-empty selection and non-null font bytes. An
	 * empty name stands for the vanilla font, so in that case the pack contributes nothing.
	 */
	private static boolean active() {
		return FontSwapState.selectedFont != null
				&& !FontSwapState.selectedFont.isEmpty()
				&& FontSwapState.selectedFontBytes() != null;
	}

	/**
	 * Builds a single ttf provider whose file reference resolves to the TTF identifier below,
	 * since ttf providers look their file up under font/. The shift entry is the two-element array
	 * [shiftX, shiftY], and oversample drops to 1.0 whenever antialias is off.
	 */
	private static byte[] fontJsonBytes() {
		JsonObject root = new JsonObject();
		JsonArray providers = new JsonArray();

		JsonObject ttf = new JsonObject();
		ttf.addProperty("type", "ttf");
		ttf.addProperty("file", "fontswap:active.ttf");
		ttf.addProperty("size", FontSwapState.size);
		// Disabling antialias = render glyphs with no oversampling (crisp/pixelated).
		ttf.addProperty("oversample", FontSwapState.antialias ? FontSwapState.oversample : 1.0f);
		JsonArray shift = new JsonArray();
		shift.add(FontSwapState.shiftX);
		shift.add(FontSwapState.shiftY);
		ttf.add("shift", shift);
		providers.add(ttf);

		root.add("providers", providers);
		return root.toString().getBytes(StandardCharsets.UTF_8);
	}

	@Override
	public IoSupplier<InputStream> getRootResource(String... elements) {
		// Only pack.mcmeta is served from the pack root; any other root file is reported absent by
		// returning null.
		if (elements.length == 1 && "pack.mcmeta".equals(elements[0])) {
			return () -> new ByteArrayInputStream(PACK_MCMETA);
		}
		return null;
	}

	@Override
	public IoSupplier<InputStream> getResource(PackType type, Identifier location) {
		// Non-client pack types and an inactive state return null, so the vanilla definition of
		// font/default.json is used instead.
		if (type != PackType.CLIENT_RESOURCES || !active()) return null;
		if (FONT_JSON.equals(location)) {
			// The bytes are generated before the supplier is built, so every stream it opens
			// replays the same snapshot even if the settings change later.
			byte[] b = fontJsonBytes();
			return () -> new ByteArrayInputStream(b);
		}
		if (TTF.equals(location)) {
			byte[] b = FontSwapState.selectedFontBytes();
			// A null result is reported as absent rather than served as an empty stream.
			if (b == null) return null;
			return () -> new ByteArrayInputStream(b);
		}
		return null;
	}

	@Override
	public void listResources(PackType type, String namespace, String path, ResourceOutput output) {
		if (type != PackType.CLIENT_RESOURCES || !active()) return;
		// Matches whenever the requested path is a prefix of font/default.json; for example, a
		// scan of "font" lists it.
		if ("minecraft".equals(namespace) && FONT_JSON.getPath().startsWith(path)) {
			byte[] b = fontJsonBytes();
			output.accept(FONT_JSON, () -> new ByteArrayInputStream(b));
		}
		if ("fontswap".equals(namespace) && TTF.getPath().startsWith(path)) {
			byte[] b = FontSwapState.selectedFontBytes();
			if (b != null) output.accept(TTF, () -> new ByteArrayInputStream(b));
		}
	}

	@Override
	public Set<String> getNamespaces(PackType type) {
		// Both namespaces are advertised even while inactive; in that state the lookups themselves
		// return nothing.
		return type == PackType.CLIENT_RESOURCES ? Set.of("minecraft", "fontswap") : Set.of();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T getMetadataSection(MetadataSectionType<T> type) {
		// Supplies the same description and format number as PACK_MCMETA for the parsed-metadata
		// path; every other section type gets null.
		if (type == PackMetadataSection.CLIENT_TYPE || type == PackMetadataSection.FALLBACK_TYPE) {
			return (T) new PackMetadataSection(
					Component.literal("FontSwap dynamic font"),
					new InclusiveRange<>(PackFormat.of(84, 0)));
		}
		return null;
	}

	@Override
	public PackLocationInfo location() {
		return location;
	}

	@Override
	public void close() {
	}
}
