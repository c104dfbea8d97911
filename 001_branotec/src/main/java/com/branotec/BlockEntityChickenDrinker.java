/*
 * Holds a water level from 0 to 2000 for a chicken drinker and refills it from rain. Every 20
 * server ticks it adds 10 units if it is raining and the sky is visible above the block, so an
 * empty drinker fills after 200 such checks, or 4000 ticks. addWater, removeWater and consumeWater
 * clamp or reject the change, then updateVisual asks BlockChickenDrinker to redraw and sends the
 * entity data to clients.
 */
package com.branotec;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityChickenDrinker extends BlockEntity {
    private int waterLevel = 0;
    private static final int MAX_WATER = 2000;
    private int tickCounter = 0;

    public BlockEntityChickenDrinker(BlockPos pos, BlockState state) {
        super(ModBlocks.CHICKEN_DRINKER_TE.get(), pos, state);
    }

    public static void tick(Level worldIn, BlockPos pos, BlockState state, BlockEntityChickenDrinker blockEntity) {
        blockEntity.serverTick(worldIn, pos, state);
    }

    public void serverTick(Level worldIn, BlockPos pos, BlockState state) {
        // Reads the level through getLevel and throws a NullPointerException if it is not set.
        if (!Objects.requireNonNull(getLevel()).isClientSide) {
            // Check rainfall every 20 ticks (1 second)
            tickCounter++;
            if (tickCounter >= 20) {
                tickCounter = 0;
                // canSeeSky is tested on the block above, so a solid block over the drinker stops
                // collection even in rain.
                if (getLevel().isRaining() && getLevel().canSeeSky(Objects.requireNonNull(getBlockPos()).above())) {
                    // Collect rain when the drinker is open to the sky
                    addWater(10);
                }
            }
        }
    }

    public void addWater(int amount) {
        // Clamps at MAX_WATER, e.g. 1995 + 10 stores 2000.
        waterLevel = Math.min(waterLevel + amount, MAX_WATER);
        setChanged();
        updateVisual();
    }

    public void removeWater(int amount) {
        // Never drops below zero; removing 50 from 30 leaves 0.
        waterLevel = Math.max(waterLevel - amount, 0);
        setChanged();
        updateVisual();
    }

    public void updateVisual() {
        if (level == null || level.isClientSide || worldPosition == null) return;
        BlockPos pos = worldPosition;
        if (this.level.getBlockState(pos).getBlock() instanceof BlockChickenDrinker)
            ((BlockChickenDrinker) this.level.getBlockState(pos).getBlock()).updateFillVisual(level, pos);
        // The same state is passed as old and new; the call sends this block entity's update
        // packet to clients.
        this.level.sendBlockUpdated(pos, this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
    }

    /**
     * All or nothing: with 5 units stored, a request for 10 returns false and leaves the level at
     * 5.
     */
    public boolean consumeWater(int amount) {
        if (getWaterLevel() >= amount) {
            removeWater(amount);
            return true;
        }
        return false;
    }

    public int getWaterLevel() {
        return waterLevel;
    }

    public boolean isFull() {
        return waterLevel >= MAX_WATER;
    }

    public boolean hasWater() {
        return waterLevel > 0;
    }

    public float getWaterPercentage() {
        // Float division gives the fraction full, e.g. 500 / 2000 = 0.25.
        return (float) waterLevel / MAX_WATER;
    }

    @Override
    protected void loadAdditional(CompoundTag compound, HolderLookup.Provider registries) {
        super.loadAdditional(compound, registries);
        // A missing tag reads as 0, an empty drinker; tickCounter is not saved, so it restarts at
        // 0 after a reload.
        this.waterLevel = compound.getInt("WaterLevel");
    }

    @Override
    @Nonnull
    protected void saveAdditional(CompoundTag compound, HolderLookup.Provider registries) {
        super.saveAdditional(compound, registries);
        compound.putInt("WaterLevel", this.waterLevel);
    }

    @Nonnull
    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Nonnull
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries); // clients get what is saved
    }
}
