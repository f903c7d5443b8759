// Stand-in for Minecraft 1.21.1.
package net.minecraft.server.packs;

import java.io.InputStream;
import java.util.Set;
import java.util.function.BiConsumer;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.metadata.MetadataSectionSerializer;
import net.minecraft.server.packs.resources.IoSupplier;

/**
 * Unlike in the game's interface, close is not narrowed here, so it may throw Exception.
 */
public interface PackResources extends AutoCloseable {
    IoSupplier<InputStream> getRootResource(String... paths);
    IoSupplier<InputStream> getResource(PackType type, ResourceLocation location);
    void listResources(PackType type, String namespace, String prefix, ResourceOutput output);
    Set<String> getNamespaces(PackType type);
    <T> T getMetadataSection(MetadataSectionSerializer<T> serializer);
    PackLocationInfo location();
    interface ResourceOutput extends BiConsumer<ResourceLocation, IoSupplier<InputStream>> {}
}
