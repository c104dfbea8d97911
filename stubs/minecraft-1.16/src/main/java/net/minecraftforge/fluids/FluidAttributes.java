// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a fluid's textures, density, viscosity, sounds and colour.
package net.minecraftforge.fluids;

import net.minecraft.fluid.Fluid;
import net.minecraft.util.*;

public class FluidAttributes {
    private final Fluid fluid;
    private final ResourceLocation stillTexture;
    private final ResourceLocation flowingTexture;
    private final int density;
    private final int viscosity;
    private final int color;
    private final SoundEvent fillSound;
    private final SoundEvent emptySound;

    protected FluidAttributes(Builder builder, Fluid fluid) {
        this.fluid = fluid;
        this.stillTexture = builder.stillTexture;
        this.flowingTexture = builder.flowingTexture;
        this.density = builder.density;
        this.viscosity = builder.viscosity;
        this.color = builder.color;
        this.fillSound = builder.fillSound;
        this.emptySound = builder.emptySound;
    }

    public static Builder builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
        return new Builder(stillTexture, flowingTexture);
    }

    public Fluid getFluid() {
        return fluid;
    }

    public int getColor() {
        return color;
    }

    public SoundEvent getEmptySound() {
        return emptySound;
    }

    /**
     * This builder sets only density, viscosity, colour and the fill and empty sounds; Forge's
     * builder also sets luminosity, temperature, rarity, whether the fluid is gaseous and a
     * translation key.
     */
    public static class Builder {
        private final ResourceLocation stillTexture;
        private final ResourceLocation flowingTexture;
        private int density = 1000;
        private int viscosity = 1000;
        private int color = 0xFFFFFFFF;
        private SoundEvent fillSound;
        private SoundEvent emptySound;

        protected Builder(ResourceLocation stillTexture, ResourceLocation flowingTexture) {
            this.stillTexture = stillTexture;
            this.flowingTexture = flowingTexture;
        }

        public Builder density(int density) {
            this.density = density;
            return this;
        }

        public Builder viscosity(int viscosity) {
            this.viscosity = viscosity;
            return this;
        }

        public Builder sound(SoundEvent fillSound, SoundEvent emptySound) {
            this.fillSound = fillSound;
            this.emptySound = emptySound;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public FluidAttributes build(Fluid fluid) {
            return new FluidAttributes(this, fluid);
        }
    }
}
