// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a mod fluid built from Properties (source or flowing, block, attributes).
package net.minecraftforge.fluids;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.block.*;
import net.minecraft.fluid.*;
import net.minecraft.item.*;

public abstract class ForgeFlowingFluid extends FlowingFluid {
    @Nullable
    private final Supplier<? extends FlowingFluidBlock> block;
    private final FluidAttributes.Builder builder;
    private final int slopeFindDistance;
    private final int levelDecreasePerBlock;

    protected ForgeFlowingFluid(Properties properties) {
        this.block = properties.block;
        this.builder = properties.attributes;
        this.slopeFindDistance = properties.slopeFindDistance;
        this.levelDecreasePerBlock = properties.levelDecreasePerBlock;
    }

    @Nullable
    public FlowingFluidBlock getBlock() {
        return block != null ? block.get() : null;
    }

    @Override
    public BlockState getBlockState() {
        // Gives the block's default state, unlike Forge, which takes the fluid state and sets the
        // block's LEVEL from it.
        return block != null ? block.get().func_176223_P() : super.getBlockState();
    }

    public FluidAttributes getAttributes() {
        return builder.build(this);
    }

    public static class Source extends ForgeFlowingFluid {
        public Source(Properties properties) {
            super(properties);
        }

        @Override
        public boolean isSource() {
            return true;
        }
    }

    public static class Flowing extends ForgeFlowingFluid {
        public Flowing(Properties properties) {
            super(properties);
        }

        @Override
        public boolean isSource() {
            return false;
        }
    }

    public static class Properties {
        private final FluidAttributes.Builder attributes;
        private int slopeFindDistance = 4;
        private int levelDecreasePerBlock = 1;
        private Supplier<? extends FlowingFluidBlock> block;

        /**
         * Drops the still and flowing suppliers, which Forge keeps.
         */
        public Properties(Supplier<? extends Fluid> still, Supplier<? extends Fluid> flowing, FluidAttributes.Builder attributes) {
            this.attributes = attributes;
        }

        public Properties slopeFindDistance(int slopeFindDistance) {
            this.slopeFindDistance = slopeFindDistance;
            return this;
        }

        public Properties levelDecreasePerBlock(int levelDecreasePerBlock) {
            this.levelDecreasePerBlock = levelDecreasePerBlock;
            return this;
        }

        /**
         * Ignores the bucket, which Forge keeps as the fluid's filled bucket.
         */
        public Properties bucket(Supplier<? extends Item> bucket) {
            return this;
        }

        public Properties block(Supplier<? extends FlowingFluidBlock> block) {
            this.block = block;
            return this;
        }
    }
}
