// Stand-in for the host's net.minecraft.client.gui.TextAlignment.
package net.minecraft.client.gui;

public enum TextAlignment {
	LEFT, CENTER
}
