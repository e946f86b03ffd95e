// Stand-in for Minecraft 26.1.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public final class Registry<T> {
    private final Map<ResourceKey<T>, Holder.Reference<T>> byKey = new HashMap<>();
    private final Map<TagKey<T>, List<Holder<T>>> tags = new HashMap<>();

    /**
     * Each value joins exactly one tag when registered; the game binds tags separately from
     * registration.
     */
    void register(ResourceKey<T> key, T value, TagKey<T> tag) {
        Holder.Reference<T> holder = new Holder.Reference<>(key, value);
        byKey.put(key, holder);
        tags.computeIfAbsent(tag, t -> new ArrayList<>()).add(holder);
    }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) { return Optional.ofNullable(byKey.get(key)); }
    public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) { return tags.getOrDefault(tag, List.of()); }
}
