// Stand-in for the host's net.minecraft.server.packs.repository.PackSource.
package net.minecraft.server.packs.repository;

public interface PackSource {
	PackSource BUILT_IN = new PackSource() {
	};
}
