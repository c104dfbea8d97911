/*
 * Holds a water amount for a drinker block and keeps the block and its clients in step with it.
 * Runtime changes go through addWater or removeWater, which clamp into 0..2000, mark the tile with
 * func_70296_d and call updateVisual. Where field_72995_K is false, the tick adds 10 once every 20
 * ticks if both world checks pass. The tag from func_189515_b doubles as the network payload that
 * onDataPacket and handleUpdateTag read back.
 */
package com.branotec;

import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;

/**
 * Block entity for chicken drinker water storage.
 * Passively collects rain water when exposed to rain.
 */
public class TileEntityChickenDrinker extends TileEntity implements ITickableTileEntity {

    /**
     * Kept in 0..MAX_WATER by the add and remove methods; loading takes the stored number as is.
     */
    private int waterLevel = 0;
    private static final int MAX_WATER = 2000;
    /**
     * Not saved, so the 20-tick count restarts from zero after a reload.
     */
    private int tickCounter = 0;

    public TileEntityChickenDrinker() {
        super(ModBlocks.CHICKEN_DRINKER_TE.get());
    }

    @Override
    public void func_73660_a() {
        if (!field_145850_b.field_72995_K) {
            tickCounter++;
            // Only collect water every 20 ticks (1 second)
            if (tickCounter >= 20) {
                tickCounter = 0;
                // Always collect water if raining and open to sky
                if (field_145850_b.func_72896_J() && field_145850_b.func_226660_f_(Objects.requireNonNull(field_174879_c).func_177984_a())) {
                    // At 10 per 20 ticks, an empty drinker reaches 2000 after 200 additions, which
                    // is 4000 ticks.
                    addWater(10);
                }
            }
        }
    }

    public void addWater(int amount) {
        // Clamps rather than refusing: at 1995, adding 10 leaves 2000 and the surplus 5 is
        // dropped.
        waterLevel = Math.min(waterLevel + amount, MAX_WATER);
        func_70296_d();
        updateVisual();
    }

    public void removeWater(int amount) {
        // Clamps at zero, so removing 10 from 5 leaves 0; consumeWater is the all-or-nothing
        // variant.
        waterLevel = Math.max(waterLevel - amount, 0);
        func_70296_d();
        updateVisual();
    }

    public void updateVisual() {
        // Update the block state to reflect water level
        if (field_145850_b != null && !field_145850_b.field_72995_K && field_174879_c != null) {
            // Use instanceof check for safety
            if (field_145850_b.func_180495_p(field_174879_c).func_177230_c() instanceof BlockChickenDrinker) {
                ((BlockChickenDrinker) field_145850_b.func_180495_p(field_174879_c).func_177230_c()).updateFillVisual(field_145850_b, field_174879_c);
            }
            // Also send block update to clients
            field_145850_b.func_184138_a(field_174879_c, func_195044_w(), func_195044_w(), 3);
        }
    }

    public boolean consumeWater(int amount) {
        // All or nothing: at level 5, a request for 10 returns false and the level stays 5.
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
        // Float division, so a level of 500 gives 0.25 instead of integer 0.
        return (float) waterLevel / MAX_WATER;
    }

    @Override
    public void func_230337_a_(@Nonnull BlockState state, @Nonnull CompoundNBT compound) {
        super.func_230337_a_(state, compound);
        waterLevel = compound.func_74762_e("WaterLevel");
    }

    @Override
    public @Nonnull CompoundNBT func_189515_b(@Nonnull CompoundNBT compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("WaterLevel", waterLevel);
        return compound;
    }

    @Override
    public @Nonnull SUpdateTileEntityPacket func_189518_D_() {
        return new SUpdateTileEntityPacket(Objects.requireNonNull(field_174879_c), 1, func_189517_E_());
    }

    @Override
    public @Nonnull CompoundNBT func_189517_E_() {
        return func_189515_b(new CompoundNBT());
    }

    @Override
    public void onDataPacket(NetworkManager networkManager, SUpdateTileEntityPacket pkt) {
        // Applies the received tag with the current block state, reading back the WaterLevel key
        // that func_189515_b wrote.
        this.func_230337_a_(func_195044_w(), pkt.func_148857_g());
    }

    @Override
    public void handleUpdateTag(BlockState state, CompoundNBT tag) {
        this.func_230337_a_(state, tag);
    }
}
