// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a registry: entries by name, in registration order.
package net.minecraftforge.registries;

import java.util.Collection;

import javax.annotation.Nullable;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V extends IForgeRegistryEntry<V>> extends Iterable<V> {
    ResourceLocation getRegistryName();

    void register(V value);

    boolean containsKey(ResourceLocation key);

    /** The entry, or the registry's default entry (if it has one) when the key is unknown. */
    @Nullable
    V getValue(ResourceLocation key);

    @Nullable
    ResourceLocation getKey(V value);

    Collection<V> getValues();
}
