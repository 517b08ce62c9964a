package net.mcreator.fontswap.mixin;

import net.mcreator.fontswap.FontSwapValues;
import net.minecraft.network.chat.Style;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Centralised shadow-colour override, hooked into
 * {@code PreparedTextBuilder.getShadowColor}.
 *
 * <p>{@code Font.PreparedTextBuilder} is targeted by its binary name via a
 * String reference.
 */
@Mixin(targets = "net.minecraft.client.gui.Font$PreparedTextBuilder")
public abstract class PreparedTextBuilderMixin {

    /**
     * Runs at RETURN, after vanilla has computed its colour, so the alpha vanilla chose is
     * available to keep.
     */
    @Inject(method = "getShadowColor(Lnet/minecraft/network/chat/Style;I)I",
            at = @At("RETURN"), cancellable = true)
    private void fontswap$customShadowColor(Style style, int textColor, CallbackInfoReturnable<Integer> cir) {
        // Only replace the RGB when a custom colour is active and the shadow has
        // non-zero alpha; the original alpha is kept.
        int vanilla = cir.getReturnValueI();
        // An alpha of 0 means vanilla drew no shadow, and that stays so. Example: vanilla
        // 0x80101010 with custom 0x3F3F3F returns 0x803F3F3F.
        // With shadows off the colour is 0, and so its alpha: no shadow is drawn.
        if (!FontSwapValues.shadowEnabled) {
            cir.setReturnValue(0);
        } else if (FontSwapValues.shadowColorEnabled && (vanilla & 0xFF000000) != 0) {
            cir.setReturnValue((vanilla & 0xFF000000) | (FontSwapValues.shadowColor & 0x00FFFFFF));
        }
    }
}
