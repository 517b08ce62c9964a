// Stand-in for the game's start (net.minecraft.client.main.Main): loads the mod as NeoForge does, collects the client packs,
// runs the first resource reload, then reads commands from standard input, one a line, and prints what a player would see.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.level.block.entity.HangingSignBlockEntity;
import net.minecraft.world.level.block.entity.SignBlockEntity;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.client.event.ClientPlayerNetworkEvent;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.event.AddPackFindersEvent;

public final class Main {
	private static final int WHITE = 0xFFFFFFFF;
	private static Minecraft minecraft;
	private static ModLoader loader;

	public static void main(String[] args) throws Exception {
		// Only --gameDir given as the very first argument is read, with run as the default, unlike
		// the game's Main, which parses its options in any order.
		start(Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run"));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		// Commands come from standard input until end of input or quit, in place of the game's
		// window and loop; a runtime exception in one command is printed and the next line is
		// read.
		for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
			try {
				command(line.trim());
			} catch (RuntimeException exception) {
				System.out.println("error: " + exception);
			}
		}
	}

	public static Minecraft start(Path gameDir) throws Exception {
		FMLPaths.loadAbsolutePaths(gameDir);
		minecraft = new Minecraft();
		loader = new ModLoader();
		loader.modBus.post(new AddPackFindersEvent(PackType.CLIENT_RESOURCES, source -> source.loadPacks(minecraft.packs::add)));
		minecraft.reloadResourcePacks();
		return minecraft;
	}

	public static void command(String line) {
		String[] word = line.split(" ", 3);
		String rest = line.indexOf(' ') < 0 ? "" : line.substring(line.indexOf(' ') + 1);
		switch (word[0]) {
			case "mods" -> {
				minecraft.setScreen(modList());
				minecraft.screen.children().get(0).onPress();
			}
			case "show" -> show(minecraft.screen);
			case "click" -> {
				AbstractWidget widget = widget(word[1]);
				if (widget.active) widget.onPress();
				else System.out.println("inactive");
			}
			case "slide" -> ((AbstractSliderButton) widget(word[1])).setValue(Double.parseDouble(word[2]));
			case "type" -> ((EditBox) widget(word[1])).setValue(word.length > 2 ? word[2] : "");
			case "esc" -> minecraft.screen.onClose();
			case "login" -> loader.gameBus.post(new ClientPlayerNetworkEvent.LoggingIn(new LocalPlayer()));
			case "draw" -> new GuiGraphics(Main::printStamp).drawString(minecraft.font, new FormattedCharSequence(rest), 0, 0, WHITE, true);
			case "wrap" -> new GuiGraphics(Main::printStamp) {
				@Override
				public void drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean shadow) {
					System.out.println("y=" + y + " " + text.text());
				}
			}.drawWordWrap(minecraft.font, Component.literal(word[2]), 0, 0, Integer.parseInt(word[1]), WHITE, false);
			case "sign" -> System.out.println("sign line height " + new SignBlockEntity().getTextLineHeight()
					+ ", hanging sign line height " + new HangingSignBlockEntity().getTextLineHeight());
			default -> System.out.println("commands: mods show click N slide N V type N TEXT esc login draw TEXT wrap WIDTH TEXT sign quit");
		}
	}

	/** Widget N of the open screen. */
	private static AbstractWidget widget(String number) {
		return minecraft.screen.children().get(Integer.parseInt(number));
	}

	/** NeoForge's mod list: a config button for each mod that registered a config screen. */
	private static Screen modList() {
		return new Screen(Component.literal("Mods")) {
			@Override
			protected void init() {
				// Only mods with a config screen get a button here, and pressing it opens that
				// screen at once, unlike NeoForge's mod list, which lists every mod behind one
				// Config button.
				for (ModContainer mod : loader.mods) {
					mod.getCustomExtension(IConfigScreenFactory.class).ifPresent(factory -> addRenderableWidget(Button.builder(
							Component.literal(mod.getModId() + ": Config"), b -> minecraft.setScreen(factory.createScreen(mod, this))).build()));
				}
			}
		};
	}

	private static void show(Screen screen) {
		if (screen == null) {
			System.out.println("no screen open");
			return;
		}
		screen.extractRenderState(new GuiGraphicsExtractor((alignment, x, y, text) -> System.out.println(plain(text))), 0, 0, 0);
		List<AbstractWidget> widgets = screen.children();
		for (int i = 0; i < widgets.size(); i++) {
			AbstractWidget widget = widgets.get(i);
			String line = i + ": [" + plain(widget.getMessage()) + "]" + (widget.active ? "" : " inactive");
			if (widget instanceof AbstractSliderButton slider) line += String.format(" value %.3f", slider.getValue());
			if (widget instanceof EditBox box) line += " text \"" + box.getValue() + "\" hint " + plain(box.getHint());
			if (widget.getTooltip() != null) line += " tooltip " + plain(widget.getTooltip().message());
			System.out.println(line);
		}
	}

	private static String plain(Component text) {
		return text.getString().replaceAll("§.", "");
	}

	private static void printStamp(int codepoint, float x, float y, int color) {
		System.out.printf("'%c' x=%.2f y=%.2f #%08X%s%n", codepoint, x, y, color, color == WHITE ? "" : " shadow");
	}
}
