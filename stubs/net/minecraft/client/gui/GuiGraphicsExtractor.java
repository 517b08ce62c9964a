// Stand-in for the host's net.minecraft.client.gui.GuiGraphicsExtractor: hands a screen's text to a collector.
package net.minecraft.client.gui;

public class GuiGraphicsExtractor {
	private final ActiveTextCollector text;

	public GuiGraphicsExtractor(ActiveTextCollector text) {
		this.text = text;
	}

	public ActiveTextCollector textRenderer() {
		return text;
	}
}
