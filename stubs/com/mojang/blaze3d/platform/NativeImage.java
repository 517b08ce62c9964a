// Stand-in for the host's com.mojang.blaze3d.platform.NativeImage: one byte a pixel, off the heap.
package com.mojang.blaze3d.platform;

import static org.lwjgl.util.freetype.FreeType.FT_LOAD_RENDER;
import static org.lwjgl.util.freetype.FreeType.FT_Load_Glyph;

import org.lwjgl.system.MemoryUtil;
import org.lwjgl.util.freetype.FT_Bitmap;
import org.lwjgl.util.freetype.FT_Face;

public class NativeImage implements AutoCloseable {
	private final int width;
	private final int height;
	private long pixels;

	public NativeImage(int width, int height) {
		this.width = width;
		this.height = height;
		this.pixels = MemoryUtil.nmemCalloc(1, Math.max(1L, (long) width * height));
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public byte getLuminanceOrAlpha(int x, int y) {
		return MemoryUtil.memGetByte(pixels + x + (long) y * width);
	}

	/** Renders glyph {@code index} of the face and copies its grey bitmap in; false where it fails or does not fit. */
	public boolean copyFromFont(FT_Face face, int index) {
		if (FT_Load_Glyph(face, index, FT_LOAD_RENDER) != 0) return false;
		FT_Bitmap bitmap = face.glyph().bitmap();
		if (bitmap.width() != width || bitmap.rows() != height) return false;
		if (height == 0) return true;
		long source = MemoryUtil.memAddress(bitmap.buffer(bitmap.pitch() * height));
		for (int row = 0; row < height; row++) {
			MemoryUtil.memCopy(source + (long) row * bitmap.pitch(), pixels + (long) row * width, width);
		}
		return true;
	}

	@Override
	public void close() {
		MemoryUtil.nmemFree(pixels);
		pixels = 0;
	}
}
