// Stand-in for the host's net.minecraft.util.Util: the platform prints the address that it would open.
package net.minecraft.util;

import java.net.URI;

public final class Util {
	public static OS getPlatform() {
		return OS.LINUX;
	}

	public enum OS {
		LINUX;

		public void openUri(URI uri) {
			System.out.println("[open] " + uri);
		}
	}
}
