// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the registry store: names to values, in registration order.
package net.minecraft.core;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.resources.*;

public class MappedRegistry<T> implements Registry<T> {
    private static final List<MappedRegistry<?>> KNOWN = new ArrayList<>();
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
        KNOWN.add(this);
    }

    /** Every registry created so far, in creation order (vanilla ones first). */
    public static List<MappedRegistry<?>> getKnownRegistries() { return Collections.unmodifiableList(KNOWN); }

    @SuppressWarnings("unchecked")
    public Holder.Reference<T> register(ResourceLocation name, T value) {
        // This stub has no frozen state, so a late registration still succeeds; Minecraft throws
        // once a registry is frozen.
        if (byLocation.containsKey(name)) throw new IllegalStateException("Adding duplicate key '" + name + "' to registry " + key.location());
        if (byValue.containsKey(value)) throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.location());
        Holder.Reference<T> holder = new Holder.Reference<>(ResourceKey.create((ResourceKey<Registry<T>>) key, name), value);
        byLocation.put(name, holder);
        byValue.put(value, holder);
        return holder;
    }

    @Override public ResourceKey<? extends Registry<T>> key() { return key; }
    @Override @Nullable public T get(@Nullable ResourceLocation name) { Holder.Reference<T> h = byLocation.get(name); return h == null ? null : h.value(); }
    @Override @Nullable public ResourceLocation getKey(T value) { Holder.Reference<T> h = byValue.get(value); return h == null ? null : h.key().location(); }
    @Override public Set<ResourceLocation> keySet() { return Collections.unmodifiableSet(byLocation.keySet()); }
    @Override public boolean containsKey(ResourceLocation name) { return byLocation.containsKey(name); }
    @Override public Optional<Holder.Reference<T>> getHolder(ResourceLocation name) { return Optional.ofNullable(byLocation.get(name)); }

    @Override public Iterator<T> iterator() { return byLocation.values().stream().map(Holder.Reference::value).iterator(); }
    @Override public String toString() { return "Registry[" + key.location() + "]"; }
}
