// Stand-in for the host's net.minecraft.server.packs.repository.KnownPack.
package net.minecraft.server.packs.repository;

public record KnownPack(String namespace, String id, String version) {
}
