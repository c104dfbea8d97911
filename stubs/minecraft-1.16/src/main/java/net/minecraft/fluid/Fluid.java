// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a fluid.
package net.minecraft.fluid;

import net.minecraft.item.Item;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Fluid extends ForgeRegistryEntry<Fluid> {
    public abstract Item getFilledBucket();
}
