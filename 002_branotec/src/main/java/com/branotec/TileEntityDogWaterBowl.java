/*
 * Tracks whether a dog water bowl holds water, as one saved flag. fillWater and emptyWater set the
 * flag directly, and consumeWater clears it once and reports whether it was set. The tick method
 * can also set it when two world checks pass. Only that tick path and consumeWater refresh the
 * BlockDogWaterBowl visual.
 */
package com.branotec;

import javax.annotation.Nonnull;

import net.minecraft.block.BlockState;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;

public class TileEntityDogWaterBowl extends TileEntity implements ITickableTileEntity {
    public TileEntityDogWaterBowl() {
        super(ModBlocks.DOG_WATER_BOWL_TE.get());
    }
    private boolean hasWater = false;
    private int tickCounter = 0;
    @Override
    public void func_73660_a() {
        if (!func_145831_w().field_72995_K) {
            tickCounter++;
            // Checked once per 20 calls while field_72995_K is false. The flag is set only if
            // func_72896_J is true, func_226660_f_ holds for func_174877_v().func_177984_a(), and
            // the bowl is not already full.
            if (tickCounter >= 20) {
                tickCounter = 0;
                if (func_145831_w().func_72896_J() && func_145831_w().func_226660_f_(func_174877_v().func_177984_a()) && !hasWater) {
                    hasWater = true;
                    func_70296_d();
                    ((BlockDogWaterBowl) func_195044_w().func_177230_c()).updateVisual(field_145850_b, field_174879_c);
                }
            }
        }
    }
    
    public void fillWater() {
        hasWater = true;
        func_70296_d();
    }
    
    public void emptyWater() {
        hasWater = false;
        func_70296_d();
    }
    
    /**
     * Returns true and clears the flag only when water was present; an empty bowl returns false
     * and nothing changes.
     */
    public boolean consumeWater() {
        if (hasWater) {
            hasWater = false;
            func_70296_d();
            ((BlockDogWaterBowl) func_195044_w().func_177230_c()).updateVisual(field_145850_b, field_174879_c);
            return true;
        }
        return false;
    }
    
    public boolean hasWater() {
        return hasWater;
    }
    
    @Override
    public void func_230337_a_(@Nonnull BlockState state, @Nonnull net.minecraft.nbt.CompoundNBT compound) {
        super.func_230337_a_(state, compound);
        hasWater = compound.func_74767_n("HasWater");
    }
    @Override
    @Nonnull
    public net.minecraft.nbt.CompoundNBT func_189515_b(@Nonnull net.minecraft.nbt.CompoundNBT compound) {
        super.func_189515_b(compound);
        compound.func_74757_a("HasWater", hasWater);
        return compound;
    }
}
