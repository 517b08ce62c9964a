// Stand-in for the host's net.minecraft.client.Minecraft: the open screen, the client packs (bottom to top), the font and the resource reload.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.font.FontManager;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.packs.repository.Pack;

public class Minecraft {
	private static Minecraft instance;
	public final Font font = new Font();
	public final List<Pack> packs = new ArrayList<>();
	public Screen screen;
	/** What the last resource reload loaded. */
	public String fontReport;

	public Minecraft() {
		instance = this;
	}

	public static Minecraft getInstance() {
		return instance;
	}

	public void setScreen(Screen screen) {
		this.screen = screen;
		if (screen != null) screen.init(this, 427, 240);
	}

	public void reloadResourcePacks() {
		fontReport = FontManager.reload(packs);
		System.out.println("[reload] " + fontReport);
	}
}
