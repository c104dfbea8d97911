/*
 * Keeps a single has-water flag for a dog water bowl. Rain can fill it, fillWater and emptyWater
 * set it directly, and consumeWater empties it when a dog drinks. serverTick checks for rain once
 * every 20 ticks. Only the flag is saved, so the tick counter restarts from zero after a reload.
 */
package com.branotec;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityDogWaterBowl extends BlockEntity {

    private boolean hasWater = false;
    private int tickCounter = 0;

    public BlockEntityDogWaterBowl(BlockPos pos, BlockState state) {
        super(ModBlocks.DOG_WATER_BOWL_TE.get(), pos, state);
    }

    public static void tick(Level worldIn, BlockPos pos, BlockState state, BlockEntityDogWaterBowl blockEntity) {
        blockEntity.serverTick(worldIn, pos, state);
    }

    public void serverTick(Level worldIn, BlockPos pos, BlockState state) {
        if (!getLevel().isClientSide) {
            tickCounter++;

            if (tickCounter >= 20) {
                tickCounter = 0;

                // Rain refills the bowl only when the space above it can see the sky and the bowl
                // is empty, so a full bowl triggers no extra save or redraw.
                if (getLevel().isRaining() && getLevel().canSeeSky(getBlockPos().above()) && !hasWater) {
                    hasWater = true;
                    setChanged();
                    ((BlockDogWaterBowl) state.getBlock()).updateVisual(worldIn, pos);
                }
            }
        }
    }

    /**
     * Fill the water bowl
     */
    public void fillWater() {
        // Marks the data changed without calling updateVisual, unlike the rain refill and
        // consumeWater.
        hasWater = true;
        setChanged();
    }

    /**
     * Empty the water bowl
     */
    public void emptyWater() {
        hasWater = false;
        setChanged();
    }

    /**
     * Consume water (when dog drinks)
     */
    public boolean consumeWater() {
        // Returns true only when there was water to drink. An empty bowl returns false and changes
        // nothing.
        if (hasWater) {
            hasWater = false;
            setChanged();
            ((BlockDogWaterBowl) getBlockState().getBlock()).updateVisual(level, worldPosition);
            return true;
        }
        return false;
    }

    /**
     * Check if bowl has water
     */
    public boolean hasWater() {
        return hasWater;
    }

    @Override
    protected void loadAdditional(@Nonnull CompoundTag compound, @Nonnull HolderLookup.Provider registries) {
        super.loadAdditional(compound, registries);
        // getBoolean yields false for a missing key, so a tag without this entry loads as an empty
        // bowl.
        hasWater = compound.getBoolean("HasWater");
    }

    @Override
    protected void saveAdditional(@Nonnull CompoundTag compound, @Nonnull HolderLookup.Provider registries) {
        super.saveAdditional(compound, registries);
        compound.putBoolean("HasWater", hasWater);
    }
}
