/*
 * Keeps a water amount from 0 to 2000 for a trough block, adds 10 each second while rain falls on
 * open sky above it, and copies each change made through addWater or removeWater to a paired
 * neighbor. Those two methods set this level, then call the same method on the neighbor with the
 * difference, so both end up equal, and a flag stops the neighbor's call from coming back. On the
 * server each change also refreshes the block's fill look and sends a block update. The level is
 * saved as one integer, and the same data reaches clients through the update tag and packet.
 */
package com.branotec;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Nonnull;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;

public class TileEntityWaterTrough extends TileEntity implements ITickableTileEntity {
    public TileEntityWaterTrough() {
        super(ModBlocks.WATER_TROUGH_TE.get());
    }

    private int waterLevel = 0;
    private static final int MAX_WATER = 2000;
    private int tickCounter = 0;
    private boolean isSyncing = false;

    @Override
    public void func_73660_a() {
        // Runs only on the server. The counter starts at 0 and is not saved, so the first rain
        // check comes 20 ticks after loading; filling from 0 to 2000 at 10 per check takes 200
        // checks.
        if (!func_145831_w().field_72995_K) {
            // Check for rain every second (20 ticks)
            tickCounter++;
            if (tickCounter >= 20) {
                tickCounter = 0;
                
                // Check if it's raining and the block is exposed to sky
                if (func_145831_w().func_72896_J() && func_145831_w().func_226660_f_(Objects.requireNonNull(func_174877_v()).func_177984_a())) {
                    addWater(10); // Add 10 units of water per second when raining
                }
            }
        }
    }

    // Get the connected neighbor trough if it exists
    private TileEntityWaterTrough getConnectedNeighbor() {
        // Uses the same pairing rule as the food trough: no partner for SINGLE, and opposite
        // horizontal rotations of the facing for LEFT and RIGHT.
        if (field_145850_b == null) return null;
        
        BlockState state = func_195044_w();
        if (!(state.func_177230_c() instanceof BlockWaterTrough)) return null;
        
        BlockWaterTrough.TroughType type = state.func_177229_b(BlockWaterTrough.TYPE);
        if (type == BlockWaterTrough.TroughType.SINGLE) return null;
        
        Direction facing = state.func_177229_b(BlockWaterTrough.FACING);
        Direction neighborDir = (type == BlockWaterTrough.TroughType.LEFT) ? facing.func_176746_e() : facing.func_176735_f();
        
        BlockPos neighborPos = Objects.requireNonNull(field_174879_c).func_177972_a(neighborDir);
        TileEntity neighborTe = field_145850_b.func_175625_s(neighborPos);
        
        if (neighborTe instanceof TileEntityWaterTrough) {
            return (TileEntityWaterTrough) neighborTe;
        }
        
        return null;
    }
    
    private Set<TileEntityWaterTrough> getConnectedNetwork() {
        Set<TileEntityWaterTrough> network = new HashSet<>();
        network.add(this);
        
        TileEntityWaterTrough neighbor = getConnectedNeighbor();
        if (neighbor != null) {
            network.add(neighbor);
        }
        
        return network;
    }

    public void addWater(int amount) {
        // Clamps at MAX_WATER; example: 1995 plus 10 becomes 2000.
        waterLevel = Math.min(waterLevel + amount, MAX_WATER);
        func_70296_d();
        updateVisual(); // Always update visuals

        // The neighbor's own call finds the levels already equal when it checks back, so the chain
        // stops after one step. Example: this at 500, neighbor at 300, add 100: this becomes 600
        // and the neighbor gets addWater(300), reaching 600.
        if (!isSyncing) {
            isSyncing = true;
            try {
                TileEntityWaterTrough neighbor = getConnectedNeighbor();
                if (neighbor != null) {
                    if (neighbor.waterLevel != this.waterLevel) {
                        // The difference is negative when the neighbor holds more, so this call
                        // then lowers the neighbor to match.
                        neighbor.addWater(this.waterLevel - neighbor.waterLevel);
                    }
                }
            } finally {
                isSyncing = false;
            }
        }
    }

    public void removeWater(int amount) {
        // Never goes below zero; removing 50 from 30 leaves 0.
        waterLevel = Math.max(0, waterLevel - amount);
        func_70296_d();
        updateVisual(); // Always update visuals

        if (!isSyncing) {
            isSyncing = true;
            try {
                TileEntityWaterTrough neighbor = getConnectedNeighbor();
                if (neighbor != null) {
                    if (neighbor.waterLevel != this.waterLevel) {
                        // If the neighbor holds less, the amount is negative and the neighbor
                        // rises. Example: this at 500, neighbor at 300, remove 100: this drops to
                        // 400 and the neighbor gets removeWater(-100), reaching 400.
                        neighbor.removeWater(neighbor.waterLevel - this.waterLevel);
                    }
                }
            } finally {
                isSyncing = false;
            }
        }
    }

    public void updateVisual() {
        // Skipped on the client, and when there is no world or no position.
        if (field_145850_b != null && !field_145850_b.field_72995_K && field_174879_c != null) {
            // Update block state so renderer knows what to display
            BlockPos pos = this.field_174879_c;
            BlockState state = field_145850_b.func_180495_p(pos);
            if (state.func_177230_c() instanceof BlockWaterTrough) {
                ((BlockWaterTrough) state.func_177230_c()).updateFillVisual(field_145850_b, pos);
            }
            // Notify clients of block state change
            field_145850_b.func_184138_a(pos, state, state, 3);
        }
    }

    public boolean consumeWater(int amount) {
        // All or nothing: with 5 units and a request for 10, it returns false and leaves the level
        // at 5.
        if (waterLevel >= amount) {
            removeWater(amount);
            return true;
        }
        return false;
    }

    /**
     * Returns this trough's own level, the same value as getWaterLevel; nothing is added from the
     * neighbor.
     */
    public int getCombinedWaterLevel() {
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
        // Example: 500 of 2000 gives 0.25.
        return (float) waterLevel / MAX_WATER;
    }

    @Override
    public void func_230337_a_(@Nonnull BlockState state, @Nonnull CompoundNBT tag) {
        super.func_230337_a_(state, tag);
        // A missing key reads as 0, so a trough with no saved level starts empty.
        waterLevel = tag.func_74762_e("WaterLevel");
    }

    @Override
    @Nonnull
    public CompoundNBT func_189515_b(@Nonnull CompoundNBT tag) {
        super.func_189515_b(tag);
        tag.func_74768_a("WaterLevel", waterLevel);
        return tag;
    }

    // Sync to client
    @Override
    @Nonnull
    public net.minecraft.network.play.server.SUpdateTileEntityPacket func_189518_D_() {
        // The packet carries the full saved data from the update tag, with type number 1.
        return new net.minecraft.network.play.server.SUpdateTileEntityPacket(Objects.requireNonNull(field_174879_c), 1, func_189517_E_());
    }

    @Override
    @Nonnull
    public CompoundNBT func_189517_E_() {
        return func_189515_b(new CompoundNBT());
    }

    @Override
    public void onDataPacket(net.minecraft.network.NetworkManager net, net.minecraft.network.play.server.SUpdateTileEntityPacket pkt) {
        // The client reads the packet with the same method used for loading, passing its current
        // block state.
        func_230337_a_(func_195044_w(), pkt.func_148857_g());
    }

    @Override
    public void handleUpdateTag(BlockState state, CompoundNBT tag) {
        func_230337_a_(state, tag);
    }
}
