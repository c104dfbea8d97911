// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a fluid with a source and a flowing form.
package net.minecraft.fluid;

public abstract class FlowingFluid extends Fluid {
    public abstract boolean isSource();
}
