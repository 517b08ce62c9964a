// Stand-in for the host's net.minecraft.client.gui.GuiGraphics: draws text into one buffer.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
	private final VertexConsumer buffer;

	public GuiGraphics(VertexConsumer buffer) {
		this.buffer = buffer;
	}

	public void drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
		// Text goes straight to the one buffer given at construction, with no pose or render state
		// in between.
		font.drawInBatch(text, x, y, color, shadow, buffer);
	}

	public void drawWordWrap(Font font, FormattedText text, int x, int y, int lineWidth, int color, boolean shadow) {
		for (FormattedCharSequence line : font.split(text, lineWidth)) {
			drawString(font, line, x, y, color, shadow);
			y += font.lineHeight;
		}
	}
}
