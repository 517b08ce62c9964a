/*
 * Sends a one-time clickable support message to chat when the client player logs into a world.
 * Each login first makes FontSwapState load its settings. It then checks, sets and saves the
 * persisted supportMessageShown flag before building the message, so the message shows once across
 * sessions as long as the settings file can be written.
 */
package net.mcreator.fontswap.client;

import java.net.URI;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;

/**
 * Shows a one-time "support on Ko-fi" message in chat the first time a player
 * joins a world since the mod was installed.
 */
@EventBusSubscriber(modid = "fontswap", value = Dist.CLIENT)
public final class FontSwapSupportMessage {

    public static final String KOFI_URL = "https://ko-fi.com/example_creator";

    private FontSwapSupportMessage() {}

    @SubscribeEvent
    public static void onLoggingIn(ClientPlayerNetworkEvent.LoggingIn event) {
        FontSwapState.init();
        // A null player skips the message without setting the flag, so it is tried again on a
        // later login.
        if (FontSwapState.supportMessageShown || event.getPlayer() == null) return;
        FontSwapState.supportMessageShown = true;
        // Saving before sending keeps the flag set even if building or sending the message fails.
        FontSwapState.saveSettings();

        // Clickable link opening the Ko-fi page in the user's browser.
        MutableComponent link = Component.translatableWithFallback(
                "gui.fontswap.support_link", "[Support on Ko-fi]")
                .withStyle(style -> style
                        .withColor(ChatFormatting.AQUA)
                        .withUnderlined(true)
                        .withClickEvent(new ClickEvent.OpenUrl(URI.create(KOFI_URL)))
                        .withHoverEvent(new HoverEvent.ShowText(Component.literal(KOFI_URL))));

        // Translatable parts fall back to the given English text when the language has no entry
        // for the key.
        MutableComponent message = Component.literal("[FontSwap] ")
                .withStyle(ChatFormatting.YELLOW)
                .append(Component.translatableWithFallback("gui.fontswap.support_message",
                        "Thanks for using FontSwap! Support the developer:")
                        .withStyle(ChatFormatting.WHITE))
                .append(Component.literal(" "))
                .append(link);

        event.getPlayer().sendSystemMessage(message);
    }
}
