// Stand-in for the host's net.minecraft.server.packs.repository.Pack: a pack is made only where its metadata section is found.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackLocationInfo;
import net.minecraft.server.packs.PackResources;
import net.minecraft.server.packs.PackSelectionConfig;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

public class Pack {
	private final PackLocationInfo location;
	private final ResourcesSupplier resources;
	private final Metadata metadata;
	private final PackSelectionConfig selectionConfig;

	private Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata, PackSelectionConfig selectionConfig) {
		this.location = location;
		this.resources = resources;
		this.metadata = metadata;
		this.selectionConfig = selectionConfig;
	}

	public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig config) {
		// Failures propagate here, and a missing section gives null silently; Minecraft logs both
		// and returns null.
		try (PackResources primary = resources.openPrimary(location)) {
			PackMetadataSection meta = primary.getMetadataSection(
					type == PackType.CLIENT_RESOURCES ? PackMetadataSection.CLIENT_TYPE : PackMetadataSection.FALLBACK_TYPE);
			return meta == null ? null : new Pack(location, resources, new Metadata(meta.description()), config);
		}
	}

	public PackLocationInfo location() {
		return location;
	}

	public PackSelectionConfig selectionConfig() {
		return selectionConfig;
	}

	public PackResources open() {
		return resources.openFull(location, metadata);
	}

	public enum Position {
		TOP
	}

	/**
	 * Keeps only the description, unlike Minecraft's, which also holds compatibility and overlays.
	 */
	public record Metadata(Component description) {
	}

	public interface ResourcesSupplier {
		PackResources openPrimary(PackLocationInfo location);

		PackResources openFull(PackLocationInfo location, Metadata metadata);
	}
}
