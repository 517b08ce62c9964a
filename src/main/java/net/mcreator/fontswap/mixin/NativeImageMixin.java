package net.mcreator.fontswap.mixin;

import com.mojang.blaze3d.platform.NativeImage;

import java.nio.ByteBuffer;

import net.mcreator.fontswap.FontSwapValues;

import org.lwjgl.system.MemoryUtil;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Smooth-off mode: after FreeType rasterises a glyph bitmap, threshold every
 * pixel to hard black/white so the glyph edges are crisp 1-bit instead of
 * anti-aliased. Has no effect while Smooth is on (the default).
 */
@Mixin(NativeImage.class)
public abstract class NativeImageMixin {

    @Shadow private long pixels;
    @Shadow public abstract int getWidth();
    @Shadow public abstract int getHeight();

    @Inject(method = "copyFromFont(Lorg/lwjgl/util/freetype/FT_Face;I)Z", at = @At("TAIL"))
    private void fontswap$threshold(CallbackInfoReturnable<Boolean> cir) {
        // Skipped while smooth rendering is on, and when the copy reports failure.
        if (FontSwapValues.antialias || !cir.getReturnValueZ()) return;

        int count = getWidth() * getHeight();
        // Reads width × height bytes, one per pixel.
        ByteBuffer buffer = MemoryUtil.memByteBuffer(pixels, count);
        for (int i = 0; i < count; i++) {
            int value = buffer.get(i) & 0xFF;
            // Cut at half intensity: 127 becomes 0 and 128 becomes 255.
            buffer.put(i, (byte) (value >= 128 ? 0xFF : 0x00));
        }
    }
}
