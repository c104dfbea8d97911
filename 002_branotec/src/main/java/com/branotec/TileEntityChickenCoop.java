package com.branotec;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.block.BlockState;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;

/**
 * Block entity for chicken coop nest boxes.
 * Stores egg count, tracks occupancy, and handles incubation/hatching.
 * Supports a maximum of 12 eggs per nest.
 * Egg visuals are dynamic and controlled by the block blockstate.
 */
public class TileEntityChickenCoop extends TileEntity implements ITickableTileEntity {

    public TileEntityChickenCoop() {
        super(ModBlocks.COOP_TE.get());
    }

    private int eggCount = 0;
    private int fertileEggCount = 0; // Tracks how many eggs are fertile for hatching
    private static final int MAX_EGGS = 12;
    private int incubationTimer = 0;
    private boolean occupied = false;
    private UUID residentId = null;
    // Time in ticks to hatch (5 minutes at 20 ticks per second)
    public static final int HATCH_TIME = 6000;

    @Override
    public void func_73660_a() {
        // Runs on the server only. Client copies never advance the timer, hatch eggs or clear
        // occupancy.
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        // Only increment incubation timer if there are eggs and a rooster & chickens are within 6 blocks and eggs are fertile
        if (eggCount > 0) {
            // Counts adults only. A one-block box grown by 6 on every side searches a 13x13x13
            // region around the nest.
            List<ChickenEntity> chickens = field_145850_b.func_175647_a(ChickenEntity.class, new AxisAlignedBB(Objects.requireNonNull(field_174879_c)).func_186662_g(6.0), chicken -> chicken != null && !chicken.func_70631_g_());
            List<?> roosters = field_145850_b.func_175647_a(RoosterEntity.class, new AxisAlignedBB(Objects.requireNonNull(field_174879_c)).func_186662_g(6.0), rooster -> rooster != null && !rooster.func_70631_g_());
            // The timer advances only when there is a fertile egg, an adult chicken and an adult
            // rooster nearby. If only the adults are missing, the timer holds its value instead of
            // resetting.
            if (fertileEggCount > 0 && !chickens.isEmpty() && !roosters.isEmpty()) {
                incubationTimer++;
                if (incubationTimer >= HATCH_TIME) {
                    hatch();
                }
            } else if (fertileEggCount <= 0) {
                // Reset timer when no fertile eggs remain
                incubationTimer = 0;
            }
        }

        // Clear occupancy once the resident chicken is no longer inside the nest
        if (occupied) {
            // The nest block grown by 0.5 gives a 2x2x2 search box. Unlike the incubation check,
            // this one includes chicks.
            List<ChickenEntity> occupants = field_145850_b.func_217357_a(ChickenEntity.class, new AxisAlignedBB(Objects.requireNonNull(field_174879_c)).func_186662_g(0.5));
            boolean stillPresent = false;
            for (ChickenEntity occupant : occupants) {
                // A null residentId never matches, so occupancy clears on the next server tick.
                if (residentId != null && residentId.equals(occupant.func_110124_au())) {
                    stillPresent = true;
                    break;
                }
            }
            if (!stillPresent) {
                setOccupied(false);
            }
        }
    }

    // Occupancy logic for chickens nesting in coop
    public void setOccupied(boolean occupied) {
        // Setting true keeps any existing residentId. Setting false always clears it.
        this.occupied = occupied;
        if (!occupied) {
            residentId = null;
        }
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            BlockState state = func_195044_w();
            // Send update to clients
            field_145850_b.func_184138_a(Objects.requireNonNull(field_174879_c), state, state, 3);
        }
    }
    public UUID getResidentId() {
        return residentId;
    }
    public void setResidentId(UUID id) {
        this.residentId = id;
        func_70296_d();
    }
    public boolean isOccupied() {
        return occupied;
    }

    // Hatches one egg from the coop (spawns a chick with age -24000)
    private void hatch() {
        // A call with no eggs or no world changes nothing.
        if (field_145850_b == null || eggCount <= 0) return;
        // Spawn a single chick with age -24000 using the entity registry
        ChickenEntity chick = EntityType.field_200795_i.func_200721_a(field_145850_b);
        if (chick != null) {
            chick.func_70873_a(-24000);
            chick.func_70012_b(field_174879_c.func_177958_n() + 0.5, field_174879_c.func_177956_o() + 0.5, field_174879_c.func_177952_p() + 0.5, 0.0F, 0.0F);
            if (field_145850_b != null) {
                field_145850_b.func_217376_c(chick);
            }
            // Remove one egg from the nest
            eggCount--;
            // Keeps the fertile count from going below zero. Every hatch still removes one egg
            // from the total.
            if (fertileEggCount > 0) {
                fertileEggCount--;
            }
            // If more eggs remain and at least one is fertile, set incubationTimer so the next one hatches shortly after
            if (eggCount > 0 && fertileEggCount > 0) {
                // Restarting at 5940 makes the next fertile egg hatch 60 ticks later, but only
                // while the adults stay in range.
                incubationTimer = HATCH_TIME - 60; // 60 ticks = 3 seconds
            } else {
                incubationTimer = 0;
            }
            func_70296_d();
            updateVisual();
        }
    }

    /**
     * Add an egg to the nest. Returns true if successful, false if nest is full.
     */
    public boolean addEgg(boolean fertilized) {
        // A full nest returns false and leaves both counts and the timer unchanged.
        if (eggCount < MAX_EGGS) {
            eggCount++;
            if (fertilized) {
                fertileEggCount++;
            }
            // Start incubation when the first fertile egg arrives
            if (incubationTimer == 0 && fertileEggCount == 1) {
                incubationTimer = 1;
            }
            func_70296_d();
            updateVisual();
            return true;
        }
        return false; // Return false if trying to add more than the max
    }

    // Adds an unfertilized egg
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
     * Sets the egg count directly.
     * Note: This resets the fertile egg count and the incubation timer.
     */
    public void setEggCount(int count) {
        // The count is stored as given, without clamping to 0..MAX_EGGS. Every egg becomes
        // unfertilised.
        this.eggCount = count;
        // Reset fertilized egg count and incubation timer when setting a new eggCount directly
        this.fertileEggCount = 0;
        this.incubationTimer = 0;
        func_70296_d();
        updateVisual();
    }

    /**
     * Get the number of fertile eggs currently in the nest.
     */
    public int getFertileEggCount() {
        return fertileEggCount;
    }

    /**
     * Updates blockstate to reflect egg count.
     */
    private void updateVisual() {
        if (field_145850_b == null || field_145850_b.field_72995_K) return;
        BlockPos p = field_174879_c;
        if (p == null) return;
        BlockState state = field_145850_b.func_180495_p(p);
        if (state.func_177230_c() instanceof BlockChickenCoop) {
            BlockChickenCoop coop = (BlockChickenCoop) state.func_177230_c();
            coop.updateEggVisual(field_145850_b, p, eggCount);
        }
    }

    /** Returns true if the nest is full */
    public boolean isFull() {
        return eggCount >= MAX_EGGS;
    }

    @Override
    public void func_230337_a_(@Nonnull BlockState state, @Nonnull CompoundNBT compound) {
        super.func_230337_a_(state, compound);
        // Missing keys load as 0 or false.
        eggCount = compound.func_74762_e("EggCount");
        fertileEggCount = compound.func_74762_e("FertileEggCount"); // Load fertile egg count
        incubationTimer = compound.func_74762_e("IncubationTimer");
        occupied = compound.func_74767_n("Occupied");
        // Without a ResidentId key, residentId keeps its current value.
        if (compound.func_186855_b("ResidentId")) {
            residentId = compound.func_186857_a("ResidentId");
        }
    }

    @Nonnull
    @Override
    public CompoundNBT func_189515_b(@Nonnull CompoundNBT compound) {
        super.func_189515_b(compound);
        compound.func_74768_a("EggCount", eggCount);
        compound.func_74768_a("FertileEggCount", fertileEggCount); // Save fertile egg count
        compound.func_74768_a("IncubationTimer", incubationTimer);
        compound.func_74757_a("Occupied", occupied);
        if (residentId != null) {
            compound.func_186854_a("ResidentId", residentId);
        }
        return compound;
    }

    @Override
    public SUpdateTileEntityPacket func_189518_D_() {
        // The update packet carries the full saved state built by func_189517_E_.
        return new SUpdateTileEntityPacket(field_174879_c, 1, func_189517_E_());
    }

    @Nonnull
    @Override
    public CompoundNBT func_189517_E_() {
        return func_189515_b(new CompoundNBT());
    }

}
