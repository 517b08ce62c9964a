// Stand-in for the host's net.minecraft.ChatFormatting: the colours the mod names.
package net.minecraft;

public enum ChatFormatting {
	AQUA, YELLOW, WHITE
}
