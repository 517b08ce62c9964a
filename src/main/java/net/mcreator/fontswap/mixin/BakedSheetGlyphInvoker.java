package net.mcreator.fontswap.mixin;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.gui.font.glyphs.BakedSheetGlyph;

import org.joml.Matrix4fc;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/** Exposes {@code BakedSheetGlyph.render} for re-invocation. */
@Mixin(BakedSheetGlyph.class)
public interface BakedSheetGlyphInvoker {

    /**
     * Calls the target's own render. The parameters must match the render descriptor that
     * BakedSheetGlyphMixin injects into, or the invoker will not bind.
     */
    @Invoker("render")
    void fontswap$render(boolean italic, float x, float y, float z, Matrix4fc pose,
                         VertexConsumer buffer, int color, boolean inverseDepth, int packedLight);
}
