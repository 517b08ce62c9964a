// Stand-in for the host's com.mojang.blaze3d.vertex.VertexConsumer: takes each glyph stamp (no quads are built).
package com.mojang.blaze3d.vertex;

@FunctionalInterface
public interface VertexConsumer {
	void addGlyph(int codepoint, float x, float y, int color);
}
