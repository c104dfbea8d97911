// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: a named registry entry that resolves once registration has run.
package net.minecraftforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.*;
import net.minecraft.resources.*;

public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private final ResourceKey<? extends Registry<?>> registryKey;
    @Nullable private Holder.Reference<T> holder;

    private RegistryObject(ResourceLocation name, ResourceKey<? extends Registry<?>> registryKey) {
        this.name = name;
        this.registryKey = registryKey;
    }

    public static <T, U extends T> RegistryObject<U> create(ResourceLocation name, ResourceKey<? extends Registry<T>> registryKey, String modid) {
        return new RegistryObject<>(name, registryKey);
    }

    @SuppressWarnings("unchecked")
    @Nullable
    private Holder.Reference<T> resolve() {
        // Searched on demand and kept once found, whereas Forge fills it when registration runs; a
        // miss is not cached, so a later registration is still found.
        if (holder == null) {
            for (MappedRegistry<?> r : MappedRegistry.getKnownRegistries()) {
                if (r.key().equals(registryKey)) holder = (Holder.Reference<T>) r.getHolder(name).orElse(null);
            }
        }
        return holder;
    }

    @Override
    public T get() {
        Holder.Reference<T> h = resolve();
        if (h == null) throw new NullPointerException("Registry Object not present: " + name);
        return h.value();
    }

    public ResourceLocation getId() { return name; }
    public boolean isPresent() { return resolve() != null; }
    public Optional<Holder<T>> getHolder() { return Optional.ofNullable(resolve()); }

    @SuppressWarnings("unchecked")
    @Nullable public ResourceKey<T> getKey() { return ResourceKey.create((ResourceKey<? extends Registry<T>>) registryKey, name); }

    @Override public boolean equals(Object o) { return o instanceof RegistryObject<?> r && r.name.equals(name) && r.registryKey.equals(registryKey); }
    @Override public int hashCode() { return name.hashCode(); }
    @Override public String toString() { return "RegistryObject[" + name + "]"; }
}
