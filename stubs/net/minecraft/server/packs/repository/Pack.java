// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.packs.repository;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.*;
import net.minecraft.server.packs.metadata.pack.PackMetadataSection;

public record Pack(PackLocationInfo location, ResourcesSupplier resources, Metadata metadata, PackSelectionConfig selectionConfig) {
    /** Gives null for a pack without a pack metadata section, as the game skips those. */
    public static Pack readMetaAndCreate(PackLocationInfo location, ResourcesSupplier resources, PackType type, PackSelectionConfig selection) {
        // This reads only the pack metadata, whereas the game also works out format compatibility
        // and closes the resources it opened.
        PackMetadataSection meta = resources.openPrimary(location).getMetadataSection(PackMetadataSection.TYPE);
        return meta == null ? null : new Pack(location, resources, new Metadata(meta.description(), meta.packFormat()), selection);
    }
    public PackResources open() { return resources.openFull(location, metadata); }
    public interface ResourcesSupplier {
        PackResources openPrimary(PackLocationInfo location);
        PackResources openFull(PackLocationInfo location, Metadata metadata);
    }
    public record Metadata(Component description, int packFormat) {}
    public enum Position { TOP, BOTTOM }
}
