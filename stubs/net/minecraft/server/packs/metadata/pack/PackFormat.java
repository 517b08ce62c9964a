// Stand-in for the host's net.minecraft.server.packs.metadata.pack.PackFormat.
package net.minecraft.server.packs.metadata.pack;

public record PackFormat(int major, int minor) {
	public static PackFormat of(int major, int minor) {
		return new PackFormat(major, minor);
	}
}
