// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: a registry view over Minecraft's registry store.
package net.minecraftforge.registries;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraftforge.fml.ModLoadingContext;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final MappedRegistry<V> store;

    public ForgeRegistry(MappedRegistry<V> store) { this.store = store; }

    @SuppressWarnings("unchecked")
    @Override public ResourceKey<Registry<V>> getRegistryKey() { return (ResourceKey<Registry<V>>) store.key(); }
    @Override public ResourceLocation getRegistryName() { return store.key().location(); }
    @Override public void register(String key, V value) { register(ResourceLocation.fromNamespaceAndPath(ModLoadingContext.get().getActiveNamespace(), key), value); }
    @Override public void register(ResourceLocation key, V value) { store.register(key, value); }
    @Override public boolean containsKey(ResourceLocation key) { return store.containsKey(key); }
    @Override public boolean isEmpty() { return store.keySet().isEmpty(); }
    @Override @Nullable public V getValue(ResourceLocation key) { return store.get(key); }
    @Override @Nullable public ResourceLocation getKey(V value) { return store.getKey(value); }
    @Override public Set<ResourceLocation> getKeys() { return store.keySet(); }
    /**
     * Returns a new modifiable copy, so later registrations do not show in it, unlike Forge's
     * unmodifiable live view.
     */
    @Override public Collection<V> getValues() { Collection<V> l = new ArrayList<>(); store.forEach(l::add); return l; }
    @Override public Optional<Holder<V>> getHolder(ResourceLocation location) { return store.getHolder(location).map(h -> h); }
    @Override public Iterator<V> iterator() { return store.iterator(); }
    @Override public String toString() { return "ForgeRegistry[" + getRegistryName() + "]"; }

}
