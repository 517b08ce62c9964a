/*
 * Redraws word-wrapped GuiGraphics text with a configurable extra gap between lines, cancelling
 * the vanilla method and drawing each wrapped line itself whenever that gap is nonzero.
 */
package net.mcreator.fontswap.mixin;

import net.mcreator.fontswap.FontSwapValues;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GuiGraphics.class)
public abstract class GuiGraphicsMixin {

    @Inject(
        method = "drawWordWrap(Lnet/minecraft/client/gui/Font;Lnet/minecraft/network/chat/FormattedText;IIIIZ)V",
        at = @At("HEAD"),
        cancellable = true
    )
    private void fontswap$wordWrapSpacing(Font font, FormattedText text, int x, int y, int lineWidth, int color, boolean drawShadow, CallbackInfo ci) {
        // Read on each call, so spacing 3 gives a 12-pixel step and spacing -7 is raised to 4.
        int spacing = FontSwapValues.lineSpacingInt();
        if (spacing == 0) {
            return; // let vanilla handle spacing=0 normally
        }

        // Cancelling at HEAD skips the vanilla body, so the text is not drawn twice.
        ci.cancel();
        // The double cast reaches the GuiGraphics instance this mixin is applied to.
        GuiGraphics self = (GuiGraphics) (Object) this;

        // vanilla line height of 9 plus the extra spacing, never below 4 pixels
        int lineHeight = Math.max(4, 9 + spacing);
        int drawY = y;

        for (FormattedCharSequence line : font.split(text, lineWidth)) {
            self.drawString(font, line, x, drawY, color, drawShadow);
            drawY += lineHeight;
        }
    }
}
