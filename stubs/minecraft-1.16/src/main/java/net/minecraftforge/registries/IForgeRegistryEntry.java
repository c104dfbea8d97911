// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an object that can be put in a registry.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistryEntry<V> {
    V setRegistryName(ResourceLocation name);

    ResourceLocation getRegistryName();
}
