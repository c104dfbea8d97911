// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a fluid.
package net.minecraft.fluid;

import net.minecraft.block.*;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class Fluid extends ForgeRegistryEntry<Fluid> {
    /** The block state of this fluid placed in the world (air if it has no block). */
    public BlockState getBlockState() {
        return Blocks.AIR.func_176223_P();
    }
}
