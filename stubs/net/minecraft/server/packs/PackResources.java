// Stand-in for the host's net.minecraft.server.packs.PackResources: what a resource pack serves.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;
import java.util.function.BiConsumer;

import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.metadata.MetadataSectionType;
import net.minecraft.server.packs.resources.IoSupplier;

/**
 * Unlike Minecraft's, getMetadataSection here declares no IOException, so callers need not catch
 * it.
 */
public interface PackResources extends AutoCloseable {
	IoSupplier<InputStream> getRootResource(String... elements);

	IoSupplier<InputStream> getResource(PackType type, Identifier location);

	void listResources(PackType type, String namespace, String path, ResourceOutput output);

	Set<String> getNamespaces(PackType type);

	<T> T getMetadataSection(MetadataSectionType<T> type);

	PackLocationInfo location();

	@Override
	void close();

	interface ResourceOutput extends BiConsumer<Identifier, IoSupplier<InputStream>> {
	}
}
