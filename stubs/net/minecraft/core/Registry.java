// Stand-in for Minecraft 1.21.1's registry: entries by id, in the order they were added.
package net.minecraft.core;

import java.util.*;
import net.minecraft.resources.*;

public record Registry<T>(ResourceKey<? extends Registry<T>> key, Map<ResourceLocation, T> entries) implements Iterable<T> {
    public Registry(ResourceKey<? extends Registry<T>> key) { this(key, new LinkedHashMap<>()); }
    /**
     * This registry never freezes, whereas the game's registries refuse new entries once
     * registration ends.
     */
    public void register(ResourceLocation id, T value) { if (entries.putIfAbsent(id, value) != null) throw new IllegalStateException("Duplicate " + id); }
    public Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(entries.get(id)); }
    public ResourceLocation getKey(T value) { return entries.keySet().stream().filter(id -> entries.get(id) == value).findFirst().orElse(null); }
    @Override public Iterator<T> iterator() { return entries.values().iterator(); }
}
