// Stand-in for the host's net.minecraft.client.gui.font.glyphs.BakedSheetGlyph: rendering hands one stamp to the buffer.
package net.minecraft.client.gui.font.glyphs;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Matrix4fc;

public class BakedSheetGlyph {
	private final int codepoint;

	public BakedSheetGlyph(int codepoint) {
		this.codepoint = codepoint;
	}

	public void render(boolean italic, float x, float y, float z, Matrix4fc pose, VertexConsumer buffer, int color,
			boolean inverseDepth, int packedLight) {
		buffer.addGlyph(codepoint, x, y, color);
	}
}
