// Stand-in for the host's net.minecraft.server.packs.metadata.MetadataSectionType: a section named in pack metadata.
package net.minecraft.server.packs.metadata;

public record MetadataSectionType<T>(String name) {
}
