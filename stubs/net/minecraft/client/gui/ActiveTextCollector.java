// Stand-in for the host's net.minecraft.client.gui.ActiveTextCollector: takes the text that a screen draws.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

@FunctionalInterface
public interface ActiveTextCollector {
	void accept(TextAlignment alignment, int x, int y, Component text);

	default void accept(int x, int y, Component text) {
		accept(TextAlignment.LEFT, x, y, text);
	}
}
