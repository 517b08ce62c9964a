// Stand-in for NeoForge's net.neoforged.fml.loading.FMLPaths: config/ under the game directory.
package net.neoforged.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
	CONFIGDIR;

	private static Path gameDir = Path.of("");

	public static void loadAbsolutePaths(Path gameDir) {
		FMLPaths.gameDir = gameDir.toAbsolutePath();
	}

	public Path get() {
		return gameDir.resolve("config");
	}
}
