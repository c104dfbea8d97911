// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a fluid with a source and a flowing form.
package net.minecraft.world.level.material;

public abstract class FlowingFluid extends Fluid {
    public abstract Fluid getFlowing();
    public abstract Fluid getSource();
}
