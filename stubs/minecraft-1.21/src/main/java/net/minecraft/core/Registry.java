// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a registry of values by name.
package net.minecraft.core;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.resources.*;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    @Nullable T get(@Nullable ResourceLocation name);

    @Nullable ResourceLocation getKey(T value);

    Set<ResourceLocation> keySet();

    boolean containsKey(ResourceLocation name);

    Optional<Holder.Reference<T>> getHolder(ResourceLocation name);

    static <T> T register(Registry<? super T> registry, ResourceLocation name, T value) {
        ((MappedRegistry<? super T>) registry).register(name, value);
        return value;
    }

    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation name, T value) {
        return ((MappedRegistry<T>) registry).register(name, value);
    }
}
