// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the registry implementation.
package net.minecraftforge.registries;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final ResourceLocation name;
    @Nullable
    private final ResourceLocation defaultKey;
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<>();

    public ForgeRegistry(String name, @Nullable String defaultKey) {
        this.name = new ResourceLocation(name);
        this.defaultKey = defaultKey == null ? null : new ResourceLocation(defaultKey);
    }

    @Override
    public ResourceLocation getRegistryName() {
        return name;
    }

    /** A later registration under the same name (a new host load) replaces the entry. */
    @Override
    public void register(V value) {
        ResourceLocation key = value.getRegistryName();
        if (key == null) throw new IllegalArgumentException("Can't use a null-name for the registry, object " + value);
        // Silently replaces, whereas Forge throws on a second object under a taken name unless
        // overrides are allowed.
        entries.put(key, value);
    }

    @Override
    public boolean containsKey(ResourceLocation key) {
        return entries.containsKey(key);
    }

    @Override
    public V getValue(ResourceLocation key) {
        V v = entries.get(key);
        return v != null || defaultKey == null ? v : entries.get(defaultKey);
    }

    @Override
    public ResourceLocation getKey(V value) {
        ResourceLocation key = value.getRegistryName();
        // Null for an unregistered value, where Forge gives the default key.
        return key != null && entries.get(key) == value ? key : null;
    }

    @Override
    public Collection<V> getValues() {
        return Collections.unmodifiableCollection(entries.values());
    }

    @Override
    public Iterator<V> iterator() {
        return getValues().iterator();
    }
}
