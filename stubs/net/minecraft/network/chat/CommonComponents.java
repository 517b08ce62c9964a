// Stand-in for the host's net.minecraft.network.chat.CommonComponents.
package net.minecraft.network.chat;

public final class CommonComponents {
	public static final Component GUI_DONE = Component.literal("Done");
}
