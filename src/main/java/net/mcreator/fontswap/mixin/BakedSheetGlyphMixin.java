package net.mcreator.fontswap.mixin;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.mcreator.fontswap.FontSwapValues;
import net.minecraft.client.gui.font.glyphs.BakedSheetGlyph;

import org.joml.Matrix4fc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Faux-bold: redraws each glyph slightly offset to the right so the weight
 * slider thickens text by {@link FontSwapValues#weight} pixels.
 */
@Mixin(BakedSheetGlyph.class)
public abstract class BakedSheetGlyphMixin {

    /**
     * Set while the extra stamps are drawn. They call render again, which reaches this TAIL hook
     * again. Without the flag, each extra stamp would add more stamps without end.
     */
    @Unique
    private static boolean fontswap$reentrant;

    @Inject(method = "render(ZFFFLorg/joml/Matrix4fc;Lcom/mojang/blaze3d/vertex/VertexConsumer;IZI)V",
            at = @At("TAIL"))
    private void fontswap$weight(boolean italic, float x, float y, float z, Matrix4fc pose,
                                 VertexConsumer buffer, int color, boolean inverseDepth, int packedLight,
                                 CallbackInfo ci) {
        float extraPixels = FontSwapValues.weight;
        // A weight of 0.01 or less draws nothing extra.
        if (extraPixels <= 0.01F || fontswap$reentrant) return;

        fontswap$reentrant = true;
        try {
            // Stamp the glyph again at up to 6 evenly spaced offsets (about one per
            // half pixel of weight), so the slider thickens text smoothly.
            int steps = Math.min(6, Math.max(1, (int) Math.ceil(extraPixels / 0.5F)));
            for (int i = 1; i <= steps; i++) {
                // Example: weight 1.2 gives ceil(2.4) = 3 steps at dx 0.4, 0.8 and 1.2. Weight 5
                // is capped at 6 steps, about 0.83 px apart. The last stamp always lands at the
                // full weight.
                float dx = extraPixels * i / steps;
                ((BakedSheetGlyphInvoker) (Object) this).fontswap$render(
                        italic, x + dx, y, z, pose, buffer, color, inverseDepth, packedLight);
            }
        } finally {
            fontswap$reentrant = false;
        }
    }
}
