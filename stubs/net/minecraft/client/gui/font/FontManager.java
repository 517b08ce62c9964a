// Stand-in for the host's net.minecraft.client.gui.font.FontManager: the top pack's minecraft:font/default.json wins, and its ttf provider is loaded with FreeType.
package net.minecraft.client.gui.font;

import static org.lwjgl.util.freetype.FreeType.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.platform.NativeImage;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.resources.IoSupplier;

import org.lwjgl.PointerBuffer;
import org.lwjgl.system.MemoryStack;
import org.lwjgl.system.MemoryUtil;
import org.lwjgl.util.freetype.FT_Bitmap;
import org.lwjgl.util.freetype.FT_Face;

public final class FontManager {
	private static final Identifier DEFAULT = Identifier.fromNamespaceAndPath("minecraft", "font/default.json");

	/** Loads the default font from the packs, bottom to top; says what it loaded. */
	public static String reload(List<Pack> packs) {
		List<PackResources> opened = packs.stream().map(Pack::open).toList();
		try {
			Map<Identifier, IoSupplier<InputStream>> fonts = new HashMap<>();
			Map<Identifier, PackResources> owners = new HashMap<>();
			for (PackResources pack : opened) {
				for (String namespace : pack.getNamespaces(PackType.CLIENT_RESOURCES)) {
					pack.listResources(PackType.CLIENT_RESOURCES, namespace, "font", (id, resource) -> {
						// Each later pack overwrites the entry, so only the topmost pack's file is
						// read; the game's FontManager reads the file from every pack and stacks
						// their providers.
						fonts.put(id, resource);
						owners.put(id, pack);
					});
				}
			}
			if (!fonts.containsKey(DEFAULT)) return "no pack serves " + DEFAULT + ": the vanilla font is used";
			String report = DEFAULT + " from pack " + owners.get(DEFAULT).location().id();
			JsonObject root;
			try (Reader reader = new InputStreamReader(fonts.get(DEFAULT).get(), StandardCharsets.UTF_8)) {
				root = JsonParser.parseReader(reader).getAsJsonObject();
			}
			for (JsonElement element : root.getAsJsonArray("providers")) {
				JsonObject provider = element.getAsJsonObject();
				if (!"ttf".equals(provider.get("type").getAsString())) continue;
				String file = provider.get("file").getAsString();
				int colon = file.indexOf(':');
				Identifier location = Identifier.fromNamespaceAndPath(colon < 0 ? "minecraft" : file.substring(0, colon),
						"font/" + file.substring(colon + 1));
				float size = provider.has("size") ? provider.get("size").getAsFloat() : 11.0F;
				float oversample = provider.has("oversample") ? provider.get("oversample").getAsFloat() : 1.0F;
				byte[] bytes = read(opened, location);
				// The stub returns at the first ttf provider and skips other provider types, while
				// the game loads every provider in the file.
				return report + ": ttf " + location + ", size " + size + ", oversample " + oversample + ", shift "
						+ provider.get("shift") + ", " + bytes.length + " bytes, " + bake(bytes, size * oversample);
			}
			return report + ": no ttf provider";
		} catch (IOException | RuntimeException exception) {
			return "could not load the font: " + exception;
		} finally {
			opened.forEach(PackResources::close);
		}
	}

	private static byte[] read(List<PackResources> packs, Identifier location) throws IOException {
		for (int i = packs.size() - 1; i >= 0; i--) {
			IoSupplier<InputStream> resource = packs.get(i).getResource(PackType.CLIENT_RESOURCES, location);
			if (resource != null) {
				try (InputStream in = resource.get()) {
					return in.readAllBytes();
				}
			}
		}
		throw new FileNotFoundException(location.toString());
	}

	/** Bakes glyph 'A' at {@code pixels} high into a NativeImage; says its size and its grey (neither 0 nor 255) pixels. */
	private static String bake(byte[] bytes, float pixels) {
		// FreeType reads the font from this buffer while the face lives, so it must be off the heap.
		ByteBuffer data = MemoryUtil.memAlloc(bytes.length).put(bytes).flip();
		try (MemoryStack stack = MemoryStack.stackPush()) {
			PointerBuffer pointer = stack.mallocPointer(1);
			if (FT_Init_FreeType(pointer) != 0) return "FreeType did not start";
			long library = pointer.get(0);
			try {
				if (FT_New_Memory_Face(library, data, 0, pointer) != 0) return "FreeType could not read the font";
				FT_Face face = FT_Face.create(pointer.get(0));
				try {
					FT_Set_Pixel_Sizes(face, 0, Math.max(1, Math.round(pixels)));
					int index = FT_Get_Char_Index(face, 'A');
					if (FT_Load_Glyph(face, index, FT_LOAD_RENDER) != 0) return "glyph 'A' not rendered";
					FT_Bitmap bitmap = face.glyph().bitmap();
					try (NativeImage image = new NativeImage(bitmap.width(), bitmap.rows())) {
						if (!image.copyFromFont(face, index)) return "glyph 'A' not baked";
						int grey = 0;
						for (int y = 0; y < image.getHeight(); y++) {
							for (int x = 0; x < image.getWidth(); x++) {
								int value = image.getLuminanceOrAlpha(x, y) & 0xFF;
								if (value != 0 && value != 255) grey++;
							}
						}
						return "glyph 'A' " + image.getWidth() + "x" + image.getHeight() + ", " + grey + " grey pixels";
					}
				} finally {
					FT_Done_Face(face);
				}
			} finally {
				FT_Done_FreeType(library);
			}
		} finally {
			MemoryUtil.memFree(data);
		}
	}
}
