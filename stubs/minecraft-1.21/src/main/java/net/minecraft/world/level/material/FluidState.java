// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a fluid in a block space (only its source form is placed).
package net.minecraft.world.level.material;

import net.minecraft.world.level.block.state.BlockState;

public final class FluidState {
    private final Fluid fluid;

    FluidState(Fluid fluid) { this.fluid = fluid; }

    public Fluid getType() { return fluid; }

    /** The block that holds this fluid in the world. */
    public BlockState createLegacyBlock() { return fluid.createLegacyState(this); }
}
