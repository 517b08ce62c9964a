// Stand-in for the host's net.minecraft.client.player.LocalPlayer: chat lines print, with their links' addresses.
package net.minecraft.client.player;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;

public class LocalPlayer {
	public void sendSystemMessage(Component message) {
		System.out.println("[chat] " + message.getString() + links(message));
	}

	private static String links(Component part) {
		String out = part.getStyle().clickEvent() instanceof ClickEvent.OpenUrl url ? " <" + url.uri() + ">" : "";
		for (Component sibling : part.getSiblings()) out += links(sibling);
		return out;
	}
}
