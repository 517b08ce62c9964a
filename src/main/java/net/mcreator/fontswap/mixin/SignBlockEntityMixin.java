/*
 * Adds the integer line spacing from FontSwapValues.lineSpacingInt() to the sign's text line
 * height after vanilla has returned it.
 */
package net.mcreator.fontswap.mixin;

import net.mcreator.fontswap.FontSwapValues;
import net.minecraft.world.level.block.entity.SignBlockEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Sign text line height. Adjusts vanilla's line step by
 * {@link FontSwapValues#lineSpacing} (minimum 5).
 */
@Mixin(SignBlockEntity.class)
public abstract class SignBlockEntityMixin {

    @Inject(method = "getTextLineHeight()I", at = @At("RETURN"), cancellable = true)
    private void fontswap$lineHeight(CallbackInfoReturnable<Integer> cir) {
        int extra = FontSwapValues.lineSpacingInt();
        // With zero spacing vanilla's value passes through unchanged, and the floor of 5 is not
        // applied.
        if (extra != 0) {
            // With extra 3, a height of 10 becomes 13; with extra -8 it becomes 5 rather than 2.
            cir.setReturnValue(Math.max(5, cir.getReturnValueI() + extra));
        }
    }
}
