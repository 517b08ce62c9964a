// Stand-in for the host's net.minecraft.server.packs.PackType.
package net.minecraft.server.packs;

public enum PackType {
	CLIENT_RESOURCES
}
