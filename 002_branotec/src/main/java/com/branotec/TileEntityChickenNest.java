/*
 * Keeps a nest's total egg count and its fertile-egg count, and turns fertile eggs into
 * ChickenEntity young over time. addEgg and setEggCount change the counts from outside, the tick
 * method advances incubationTimer only while ChickenEntity and RoosterEntity mobs pass its filter
 * nearby, and hatch creates a chick and lowers the counts. Every change ends with func_70296_d and
 * updateVisual, which passes eggCount to the BlockChickenNest at this position. All three counters
 * are written and read under fixed tag keys.
 */
package com.branotec;

import java.util.List;
import java.util.Objects;

import javax.annotation.Nonnull;

import net.minecraft.block.BlockState;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

/**
 * TileEntity for chicken nests that stores egg count and handles hatching
 */
@SuppressWarnings("null")
public class TileEntityChickenNest extends TileEntity implements ITickableTileEntity {

    public TileEntityChickenNest() {
        super(ModBlocks.NEST_TE.get());
    }

    private int eggCount = 0;
    /**
     * Fertile eggs are counted inside eggCount, not beside it; addEgg(true) raises both, and only
     * this count drives incubation.
     */
    private int fertileEggCount = 0;
    private static final int MAX_EGGS = 6;
    /**
     * Counts qualifying ticks toward HATCH_TIME; it keeps its value while birds are missing and
     * returns to zero only when no fertile egg is left, after a hatch, or through setEggCount.
     */
    private int incubationTimer = 0;
    public static final int HATCH_TIME = 24000; // 20 minutes (1 Minecraft day or 24000 ticks) to hatch

    @Override
    public void func_73660_a() {
        // Nothing runs when field_145850_b is unset, when field_72995_K is true, or when the nest
        // holds no eggs.
        if (field_145850_b != null && !field_145850_b.field_72995_K && eggCount > 0) {
            // Both searches use the same box, the nest block passed through func_186662_g(4.0),
            // and skip any entity for which func_70631_g_ is true.
            List<ChickenEntity> chickens = field_145850_b.func_175647_a(
                ChickenEntity.class, 
                new AxisAlignedBB(Objects.requireNonNull(field_174879_c)).func_186662_g(4.0),
                chicken -> chicken != null && !chicken.func_70631_g_()
            );
            
            List<RoosterEntity> roosters = field_145850_b.func_175647_a(
                RoosterEntity.class, 
                new AxisAlignedBB(Objects.requireNonNull(field_174879_c)).func_186662_g(4.0),
                rooster -> rooster != null && !rooster.func_70631_g_()
            );
            
            // Example: one fertile egg with one ChickenEntity and one RoosterEntity in range
            // hatches after 24000 such ticks; if either bird leaves, the timer pauses at its
            // current value and does not reset.
            if (fertileEggCount > 0 && !chickens.isEmpty() && !roosters.isEmpty()) {
                incubationTimer++;

                if (incubationTimer >= HATCH_TIME) {
                    hatch();
                }
            } else if (fertileEggCount <= 0) {
                incubationTimer = 0;
            }
        }
    }

    /** Spawns a baby chicken and consumes one egg. */
    private void hatch() {
        if (field_145850_b != null && eggCount > 0) {
            ChickenEntity chick = EntityType.field_200795_i.func_200721_a(field_145850_b);
            if (chick != null) {
                // func_70873_a gets -24000, the same amount as HATCH_TIME. The chick is placed at
                // the centre of the nest block before it is passed to func_217376_c.
                chick.func_70873_a(-24000);
                chick.func_70012_b(
                    field_174879_c.func_177958_n() + 0.5, 
                    field_174879_c.func_177956_o() + 0.5, 
                    field_174879_c.func_177952_p() + 0.5, 
                    0.0F, 
                    0.0F
                );
                field_145850_b.func_217376_c(chick);
                eggCount--;
                if (fertileEggCount > 0) {
                    fertileEggCount--;
                }
                // Example: three eggs, two of them fertile. After the first hatch, two eggs and
                // one fertile egg remain, so the timer becomes 23940 and the next chick follows 60
                // qualifying ticks later.
                if (eggCount > 0 && fertileEggCount > 0) {
                    // Already at the hatch threshold; next egg should pop almost immediately
                    incubationTimer = Math.max(0, HATCH_TIME - 60);
                } else {
                    incubationTimer = 0;
                }
                func_70296_d();
                updateVisual();
            }
        }
    }

    /** Add an egg maintaining fertile flag and track fertile count for incubation. */
    public boolean addEgg(boolean fertilized) {
        // Capped at MAX_EGGS; on a full nest the call returns false and leaves every counter
        // unchanged.
        if (eggCount < MAX_EGGS) {
            eggCount++;
            if (fertilized) {
                fertileEggCount++;
            }
            // Do not reset timer; incubation continues across multiple eggs
            func_70296_d();
            updateVisual();
            return true;
        }
        return false;
    }

    /** Default add egg as non-fertile */
    public boolean addEgg() {
        return addEgg(false);
    }

    public int getEggCount() {
        return eggCount;
    }

    public int getIncubationTimer() {
        return incubationTimer;
    }

    /**
     * Any count is accepted here without the MAX_EGGS check, and the timer restarts at zero.
     */
    public void setEggCount(int count) {
        this.eggCount = count;
        // When manually setting egg count we can't know fertility; treat all as non-fertile
        this.fertileEggCount = 0;
        this.incubationTimer = 0;
        func_70296_d();
        updateVisual();
    }

    /** Return the count of fertile eggs used for incubation. */
    public int getFertileEggCount() {
        return fertileEggCount;
    }

    private void updateVisual() {
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            BlockPos pos = Objects.requireNonNull(field_174879_c);
            // If a block other than BlockChickenNest stands at this position, nothing is sent.
            if (field_145850_b.func_180495_p(pos).func_177230_c() instanceof BlockChickenNest) {
                ((BlockChickenNest) field_145850_b.func_180495_p(pos).func_177230_c()).updateEggVisual(field_145850_b, pos, eggCount);
            }
        }
    }

    /**
     * True at six or more; a count above six can only come from setEggCount.
     */
    public boolean isFull() {
        return eggCount >= MAX_EGGS;
    }

    @Override
    public void func_230337_a_(@Nonnull BlockState state, @Nonnull CompoundNBT compound) {
        super.func_230337_a_(state, compound);
        eggCount = compound.func_74762_e("EggCount");
        fertileEggCount = compound.func_74762_e("FertileEggCount");
        incubationTimer = compound.func_74762_e("IncubationTimer");
    }

    @Override
    @Nonnull
    public CompoundNBT func_189515_b(@Nonnull CompoundNBT compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("EggCount", eggCount);
        compound.func_74768_a("FertileEggCount", fertileEggCount);
        compound.func_74768_a("IncubationTimer", incubationTimer);
        return compound;
    }
}
