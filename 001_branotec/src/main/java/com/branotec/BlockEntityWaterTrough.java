package com.branotec;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * BlockEntity for Water Trough
 * Handles water level storage and tank-like mechanics
 */
public class BlockEntityWaterTrough extends BlockEntity {
    
    public BlockEntityWaterTrough(BlockPos pos, BlockState state) {
        super(ModBlocks.WATER_TROUGH_TE.get(), pos, state);
    }
    
    // Current water level
    private int waterLevel = 0;
    /**
     * Upper bound for waterLevel. Adding water clamps to it and isFull compares against it.
     */
    private static final int MAX_WATER = 2000;
    

    
    private int tickCounter = 0;
    // Track if we are currently syncing to prevent infinite recursion
    private boolean isSyncing = false;

    // Tick method for BlockEntity ticking
    public static void tick(Level worldIn, BlockPos pos, BlockState state, BlockEntityWaterTrough blockEntity) {
        blockEntity.serverTick(worldIn, pos, state);
    }
    
    public void serverTick(Level worldIn, BlockPos pos, BlockState state) {
        if (!this.getLevel().isClientSide) {
            // Counts ticks and acts every 20, about once a second. Rain with open sky above adds
            // 10 a second, so filling from empty to 2000 takes 200 seconds.
            tickCounter++;
            // Update every 1 second (20 ticks)
            if (tickCounter >= 20) {
                tickCounter = 0;
                
                // Rain filling mechanic
                if (this.getLevel().isRaining() && this.getLevel().canSeeSky(Objects.requireNonNull(this.getBlockPos()).above())) {
                    // Fill up by 10 per second while raining
                    addWater(10);
                }
            }
        }
    }
    
    private BlockEntityWaterTrough getConnectedNeighbor() {
        if (level == null) return null;
        BlockState state = getBlockState();
        if (!(state.getBlock() instanceof BlockWaterTrough)) return null;
        
        BlockWaterTrough.TroughType type = state.getValue(BlockWaterTrough.TYPE);
        if (type == BlockWaterTrough.TroughType.SINGLE) return null;
        
        Direction facing = state.getValue(BlockWaterTrough.FACING);
        // LEFT: neighbor is clockwise from facing; RIGHT: counter-clockwise
        Direction neighborDir;
        // Calculate neighbor position relative to this block
        neighborDir = (type == BlockWaterTrough.TroughType.LEFT) ? facing.getClockWise() : facing.getCounterClockWise();
        BlockPos neighborPos = Objects.requireNonNull(worldPosition).relative(neighborDir);
        BlockEntity neighborTe = level.getBlockEntity(neighborPos);
        
        if (neighborTe instanceof BlockEntityWaterTrough) {
            return (BlockEntityWaterTrough) neighborTe;
        }
        return null;
    }
    
    private Set<BlockEntityWaterTrough> getConnectedNetwork() {
        Set<BlockEntityWaterTrough> network = new HashSet<>();
        network.add(this);
        BlockEntityWaterTrough neighbor = getConnectedNeighbor();
        if (neighbor != null) {
            network.add(neighbor);
        }
        return network;
    }
    
    /**
     * Add water to this trough
     */
    public void addWater(int amount) {
        // The clamp applies only at the top. A negative amount, which the neighbor sync can pass,
        // lowers the level with no floor at 0.
        waterLevel = Math.min(waterLevel + amount, MAX_WATER);
        setChanged();
        updateVisual();
        
        // Sync to neighbor
        if (!isSyncing) {
            isSyncing = true;
            try {
                BlockEntityWaterTrough neighbor = getConnectedNeighbor();
                // The neighbor receives the difference, so both halves end at this level. With
                // this 300+10=310 and the neighbor at 800, the neighbor gets -490. The neighbor's
                // own sync back finds equal levels and stops.
                if (neighbor != null && neighbor.waterLevel != this.waterLevel) {
                    neighbor.addWater(this.waterLevel - neighbor.waterLevel);
                }
            } finally {
                isSyncing = false;
            }
        }
    }
    
    /**
     * Remove water from this trough
     */
    public void removeWater(int amount) {
        // Clamped at 0. The sync amount can be negative, which raises the neighbor. With this at
        // 200 and the neighbor at 500, the neighbor's removal is 300.
        waterLevel = Math.max(0, waterLevel - amount);
        setChanged();
        updateVisual();
        
        // Sync to neighbor
        if (!isSyncing) {
            isSyncing = true;
            try {
                BlockEntityWaterTrough neighbor = getConnectedNeighbor();
                if (neighbor != null && neighbor.waterLevel != this.waterLevel) {
                    neighbor.removeWater(neighbor.waterLevel - this.waterLevel);
                }
            } finally {
                isSyncing = false;
            }
        }
    }
    
    // Update the blockstate's fill visual based on this TE's water level
    public void updateVisual() {
        if (level == null || level.isClientSide || worldPosition == null) return;
        BlockPos pos = worldPosition;
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() instanceof BlockWaterTrough) {
            ((BlockWaterTrough) state.getBlock()).updateFillVisual(level, pos);
        }
        // Sends the block update to clients, carrying the update tag with the new level.
        level.sendBlockUpdated(pos, state, state, Block.UPDATE_ALL);
    }
    
    /**
     * Consume water from this trough; the change is synced to the connected neighbor
     * @param amount Amount to consume
     * @return true if enough water was available and consumed, false otherwise
     */
    public boolean consumeWater(int amount) {
        // All or nothing: if the amount is more than is held, nothing is removed and false is
        // returned.
        if (waterLevel >= amount) {
            removeWater(amount);
            return true;
        }
        return false;
    }
    
    /**
     * Get the water level of this trough, which is kept in sync with its connected neighbor
     * @return Local water level
     */
    public int getCombinedWaterLevel() {
        // Equals the local level because add and remove keep both halves at the same value.
        return waterLevel; 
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
        return (float) waterLevel / MAX_WATER;
    }
    @Override
    protected void loadAdditional(CompoundTag compound, HolderLookup.Provider registries) {
        super.loadAdditional(compound, registries);
        // A missing key reads as 0. The loaded value is not clamped to MAX_WATER.
        waterLevel = compound.getInt("WaterLevel");
    }
    
    @Override
    @Nonnull
    protected void saveAdditional(CompoundTag compound, HolderLookup.Provider registries) {
        super.saveAdditional(compound, registries);
        compound.putInt("WaterLevel", waterLevel);
    }
    
    @Override
    @Nonnull
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }
    
    @Override
    @Nonnull
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries); // clients get what is saved
    }
}
