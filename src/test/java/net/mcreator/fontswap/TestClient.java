package net.mcreator.fontswap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.mcreator.fontswap.client.FontSwapState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.main.Main;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.IoSupplier;

/** The stand-in client, started once a test JVM in target/test-game, driven by its commands. */
final class TestClient {
	static final Path FONT = Path.of("/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf");
	static final Path GAME = Path.of("target", "test-game");
	static Minecraft mc;

	/** Starts the client with {@code Deja.ttf} in the fonts folder and, if given, this settings.json. */
	static Minecraft start(String settings) throws Exception {
		if (Files.exists(GAME)) {
			try (Stream<Path> files = Files.walk(GAME)) {
				files.sorted(Comparator.reverseOrder()).forEach(file -> file.toFile().delete());
			}
		}
		Path fonts = Files.createDirectories(GAME.resolve("config/fontswap/fonts"));
		Files.copy(FONT, fonts.resolve("Deja.ttf"));
		if (settings != null) Files.writeString(fonts.resolveSibling("settings.json"), settings);
		return mc = Main.start(GAME);
	}

	/** Leaves exactly these files in the fonts folder; {@code Deja.ttf} is a real font, the others are empty. */
	static void fonts(String... names) throws IOException {
		try (Stream<Path> files = Files.list(Files.createDirectories(FontSwapState.FONTS_DIR))) {
			for (Path file : files.toList()) if (!file.endsWith("Deja.ttf")) Files.delete(file);
		}
		if (!Files.exists(FontSwapState.FONTS_DIR.resolve("Deja.ttf"))) Files.copy(FONT, FontSwapState.FONTS_DIR.resolve("Deja.ttf"));
		for (String name : names) if (!name.equals("Deja.ttf")) Files.createFile(FontSwapState.FONTS_DIR.resolve(name));
	}

	/** Runs the commands as typed at the client; returns what it printed. */
	static String run(String... commands) {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
		try {
			for (String command : commands) Main.command(command);
		} finally {
			System.setOut(out);
		}
		return printed.toString(StandardCharsets.UTF_8);
	}

	/** The number of the first widget on screen whose label holds {@code label}. */
	static int widget(String label) {
		List<AbstractWidget> widgets = mc.screen.children();
		for (int i = 0; i < widgets.size(); i++) if (widgets.get(i).getMessage().getString().contains(label)) return i;
		throw new AssertionError("no widget " + label);
	}

	static String click(String label) {
		return run("click " + widget(label));
	}

	/** What the top pack serves at that place, or null. */
	static byte[] served(String namespace, String path) throws IOException {
		try (PackResources pack = mc.packs.get(mc.packs.size() - 1).open()) {
			IoSupplier<InputStream> resource = pack.getResource(PackType.CLIENT_RESOURCES, Identifier.fromNamespaceAndPath(namespace, path));
			if (resource == null) return null;
			try (InputStream in = resource.get()) {
				return in.readAllBytes();
			}
		}
	}

	static String settings() throws IOException {
		return Files.readString(FontSwapState.FONTS_DIR.resolveSibling("settings.json"));
	}
}
