// Stand-in for the host's net.minecraft.client.gui.Font: every glyph 6 wide, lines 9 apart; a shadow stamp goes 1 right and 1 down.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.font.glyphs.BakedSheetGlyph;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

public class Font {
	private static final int ADVANCE = 6;
	public final int lineHeight = 9;

	/** Word wrap: as many words on a line as fit in {@code width}. */
	public List<FormattedCharSequence> split(FormattedText text, int width) {
		List<FormattedCharSequence> lines = new ArrayList<>();
		StringBuilder line = new StringBuilder();
		for (String word : text.getString().split(" ")) {
			if (line.length() > 0 && (line.length() + 1 + word.length()) * ADVANCE > width) {
				lines.add(new FormattedCharSequence(line.toString()));
				line.setLength(0);
			}
			line.append(line.length() > 0 ? " " : "").append(word);
		}
		lines.add(new FormattedCharSequence(line.toString()));
		return lines;
	}

	public void drawInBatch(FormattedCharSequence text, float x, float y, int color, boolean shadow, VertexConsumer buffer) {
		new PreparedTextBuilder(color, shadow).draw(text.text(), x, y, buffer);
	}

	class PreparedTextBuilder {
		private final int color;
		private final boolean shadow;

		PreparedTextBuilder(int color, boolean shadow) {
			this.color = color;
			this.shadow = shadow;
		}

		void draw(String text, float x, float y, VertexConsumer buffer) {
			Matrix4f pose = new Matrix4f();
			for (int i = 0; i < text.length(); i++, x += ADVANCE) {
				BakedSheetGlyph glyph = new BakedSheetGlyph(text.charAt(i));
				int shadowColor = shadow ? getShadowColor(Style.EMPTY, color) : 0;
				if ((shadowColor >>> 24) != 0) glyph.render(false, x + 1, y + 1, 0, pose, buffer, shadowColor, false, 0);
				glyph.render(false, x, y, 0, pose, buffer, color, false, 0);
			}
		}

		/** A quarter of the text's brightness, with its alpha. */
		private int getShadowColor(Style style, int textColor) {
			// This stub ignores the style; the game's Font first uses a shadow colour set on the
			// style.
			return (textColor & 0xFF000000) | ((textColor & 0xFCFCFC) >> 2);
		}
	}
}
