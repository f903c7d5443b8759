// Stand-in for Minecraft 1.21.1: here only a token naming a metadata section.
package net.minecraft.server.packs.metadata;

public interface MetadataSectionSerializer<T> {}
