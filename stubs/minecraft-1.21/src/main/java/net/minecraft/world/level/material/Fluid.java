// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a fluid: its bucket and the block it places.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Fluid {
    public abstract Item getBucket();

    public FluidState defaultFluidState() { return new FluidState(this); }

    protected abstract BlockState createLegacyState(FluidState state);
}
