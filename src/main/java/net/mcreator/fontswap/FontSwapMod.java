/*
 * Sets up a client-only mod. The constructor loads the saved state first. It then gives the mod's
 * config button a factory that builds the settings screen over the calling screen, and it
 * subscribes addPackFinders on the mod event bus. That listener reacts only to client resources:
 * it wraps a FontSwapResourcePack in a built-in pack and offers it to the pack repository.
 */
package net.mcreator.fontswap;

import java.util.Optional;

import net.mcreator.fontswap.client.FontSwapResourcePack;
import net.mcreator.fontswap.client.FontSwapScreen;
import net.mcreator.fontswap.client.FontSwapState;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.AddPackFindersEvent;

/**
 * The mod's entry: loads the settings, registers the settings screen as the config screen and adds
 * the dynamic font pack to the client packs.
 */
@Mod(value = "fontswap", dist = Dist.CLIENT)
public class FontSwapMod {

	public FontSwapMod(IEventBus modBus, ModContainer container) {
		FontSwapState.init();
		container.registerExtensionPoint(IConfigScreenFactory.class, (mod, parent) -> new FontSwapScreen(parent));
		modBus.addListener(FontSwapMod::addPackFinders);
	}

	/** The dynamic pack is built in, always on, at the top and fixed there. */
	private static void addPackFinders(AddPackFindersEvent event) {
		// Server data packs fire this event too, but the font pack belongs only among client
		// resources.
		if (event.getPackType() != PackType.CLIENT_RESOURCES) return;
		PackLocationInfo info = new PackLocationInfo(FontSwapResourcePack.PACK_ID,
				Component.literal("FontSwap dynamic font"), PackSource.BUILT_IN, Optional.empty());
		Pack pack = Pack.readMetaAndCreate(info, new Pack.ResourcesSupplier() {
			@Override
			public PackResources openPrimary(PackLocationInfo location) {
				return new FontSwapResourcePack(location);
			}

			@Override
			public PackResources openFull(PackLocationInfo location, Pack.Metadata metadata) {
				// Full opening ignores the metadata and gives the same resources as primary
				// opening.
				return openPrimary(location);
			}
		}, PackType.CLIENT_RESOURCES, new PackSelectionConfig(true, Pack.Position.TOP, true));
		// readMetaAndCreate gives null when the pack metadata cannot be read, and then nothing is
		// added and the event goes on without the pack.
		if (pack != null) event.addRepositorySource(packs -> packs.accept(pack));
	}
}
