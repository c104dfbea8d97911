/*
 * Stores eggs for a chicken coop, incubates fertile eggs and hatches them into chicks, and tracks
 * one resident chicken by UUID. The server tick advances an incubation timer only while fertile
 * eggs are stored and at least one adult Chicken and one adult RoosterEntity are within six
 * blocks. When the timer reaches HATCH_TIME, hatch spawns a baby chicken and shortens the wait for
 * the next egg. The same tick clears occupancy once the resident leaves the coop's cell. Every egg
 * change is passed to BlockChickenCoop.updateEggVisual, and all saved fields are what clients
 * receive.
 */
package com.branotec;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public class BlockEntityChickenCoop extends BlockEntity {
    /**
     * eggCount includes fertile eggs; addEgg, hatch and setEggCount keep fertileEggCount at or
     * below it.
     */
    private int eggCount = 0;
    private int fertileEggCount = 0; // Track fertile eggs
    private static final int MAX_EGGS = 12;
    private int incubationTimer = 0; // Start at 0, only starts when fertile eggs exist
    private boolean occupied = false;
    private UUID residentId = null;

    public static final int HATCH_TIME = 6000; // 5 minutes for chicken

    public BlockEntityChickenCoop(BlockPos pos, BlockState state) {
        super(ModBlocks.COOP_TE.get(), pos, state);
    }

    /**
     * Static entry point with the ticker's argument order; it forwards to serverTick on the
     * instance.
     */
    public static void tick(Level worldIn, BlockPos pos, BlockState state, BlockEntityChickenCoop blockEntity) {
        blockEntity.serverTick(worldIn, pos, state);
    }

    public void serverTick(Level worldIn, BlockPos pos, BlockState state) {
        // Uses the block entity's own level and worldPosition; the worldIn, pos and state
        // parameters are not read.
        if (level == null || level.isClientSide) return;
        
        // Handle incubation and hatching
        if (eggCount > 0) {
            // Check if there are adults to warm the eggs
            List<Chicken> chickens = level.getEntitiesOfClass(Chicken.class, new AABB(Objects.requireNonNull(worldPosition)).inflate(6.0), 
                chicken -> chicken != null && !chicken.isBaby());
            // Both searches cover the cell inflated by six blocks on every side and skip babies,
            // so only nearby adults count as warming the eggs.
            List<RoosterEntity> roosters = level.getEntitiesOfClass(RoosterEntity.class, new AABB(Objects.requireNonNull(worldPosition)).inflate(6.0), 
                rooster -> rooster != null && !rooster.isBaby());
            
            // Only start incubation and increment timer if there are adults and fertile eggs
            if (fertileEggCount > 0 && !chickens.isEmpty() && !roosters.isEmpty()) {
                // Increment incubation timer
                incubationTimer++;
                
                // With addEgg starting the timer at 1, the first fertile egg hatches after 5999
                // qualifying ticks; ticks without both adults do not count.
                if (incubationTimer >= HATCH_TIME) { 
                    hatch(); 
                }
            } else if (fertileEggCount <= 0) {
                // Reset timer when no fertile eggs
                incubationTimer = 0;
            }
            // Timer freezes (doesn't reset) when adults are not present but fertile eggs exist
        }

        // Check occupancy every tick
        if (occupied) {
            // Check if the resident is still within the block bounds
            List<Chicken> occupants = level.getEntitiesOfClass(Chicken.class, new AABB(Objects.requireNonNull(worldPosition)).inflate(0.5));
            // The resident must stay within half a block of the coop's cell; matching by UUID
            // ignores other chickens standing there.
            boolean stillPresent = false;
            for (Chicken occupant : occupants) {
                if (residentId != null && residentId.equals(occupant.getUUID())) {
                    stillPresent = true;
                    break;
                }
            }
            if (!stillPresent) {
                // setOccupied(false) also clears residentId, marks the entity changed and sends a
                // block update to clients.
                setOccupied(false);
            }
        }
    }

    /**
     * Setting true keeps the current residentId, so callers set the id separately with
     * setResidentId, which saves but sends no client update.
     */
    public void setOccupied(boolean occupied) {
        this.occupied = occupied;
        if (!occupied) {
            residentId = null;
        }
        this.setChanged();
        if (this.level != null && !this.level.isClientSide) {
            this.level.sendBlockUpdated(Objects.requireNonNull(worldPosition), this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }

    public UUID getResidentId() {
        return this.residentId;
    }

    public void setResidentId(UUID id) {
        this.residentId = id;
        this.setChanged();
    }

    public boolean isOccupied() {
        return this.occupied;
    }

    private void hatch() {
        if (level == null || eggCount <= 0) return;
        // If create returns null nothing hatches and the timer stays at or above HATCH_TIME, so
        // hatch is tried again on the next qualifying tick.
        Chicken chick = EntityType.CHICKEN.create(level);
        if (chick == null) return;
        chick.setAge(AgeableMob.BABY_START_AGE); // 20 minutes
        chick.moveTo(worldPosition.getX() + 0.5, worldPosition.getY() + 0.5, worldPosition.getZ() + 0.5, 0, 0);
        if (level != null) {
            level.addFreshEntity(chick);
        }
        // hatch runs only while fertileEggCount is above zero, so both counts drop by one
        // together.
        this.eggCount--;
        // Decrease fertile count if we're hatching a fertile egg
        if (this.fertileEggCount > 0) {
            this.fertileEggCount--;
        }
        // Continue incubation timer for remaining fertile eggs (only if adults still present)
        if (this.eggCount > 0 && this.fertileEggCount > 0) {
            // 6000 - 60 = 5940, so with adults still present the next fertile egg hatches 60 ticks
            // later.
            this.incubationTimer = HATCH_TIME - 60; // Next egg hatches shortly
        } else {
            this.incubationTimer = 0; // Reset for next fertile egg
        }
        setChanged();
        updateVisual();
    }

    /**
     * Returns false without change once MAX_EGGS (12) are stored; an infertile egg raises only
     * eggCount.
     */
    public boolean addEgg(boolean fertilized) {
        if (eggCount < MAX_EGGS) {
            eggCount++;
            if (fertilized) {
                fertileEggCount++;
            }
            // Start incubation timer when first fertile egg is added
            if (incubationTimer == 0 && fertileEggCount == 1) {
                incubationTimer = 1; // Start the timer
            }
            setChanged();
            updateVisual();
            return true;
        }
        return false;
    }
    
    public boolean addEgg() {
        return addEgg(false); // Defaults to an infertile egg
    }

    public int getEggCount() {
        return eggCount;
    }
    
    public int getIncubationTimer() {
        return incubationTimer;
    }
    
    /**
     * Overwrites the count and marks every egg infertile, which stops any incubation in progress.
     */
    public void setEggCount(int count) {
        this.eggCount = count;
        this.fertileEggCount = 0; // Reset fertile count
        this.incubationTimer = 0; // Reset timer
        setChanged();
        updateVisual();
    }
    
    public int getFertileEggCount() {
        return fertileEggCount;
    }

    /**
     * Nothing is redrawn on the client or when the block at this position is not a
     * BlockChickenCoop.
     */
    private void updateVisual() {
        if (level != null && !level.isClientSide) {
            BlockPos pos = worldPosition;
            if (pos != null) {
                BlockState state = level.getBlockState(pos);
                if (state.getBlock() instanceof BlockChickenCoop) {
                    ((BlockChickenCoop) state.getBlock()).updateEggVisual(level, pos, eggCount);
                }
            }
        }
    }

    public boolean isFull() {
        return eggCount >= MAX_EGGS;
    }

    @Override
    protected void loadAdditional(CompoundTag compound, HolderLookup.Provider registries) {
        super.loadAdditional(compound, registries);
        this.eggCount = compound.getInt("EggCount");
        this.fertileEggCount = compound.getInt("FertileEggCount");
        this.incubationTimer = compound.getInt("IncubationTimer");
        this.occupied = compound.getBoolean("Occupied");
        // ResidentId is read only when present, so a tag without it leaves the current field as it
        // was.
        if (compound.hasUUID("ResidentId")) {
            this.residentId = compound.getUUID("ResidentId");
        }
    }

    @Override
    @Nonnull
    protected void saveAdditional(CompoundTag compound, HolderLookup.Provider registries) {
        super.saveAdditional(compound, registries);
        compound.putInt("EggCount", eggCount);
        compound.putInt("FertileEggCount", fertileEggCount);
        compound.putInt("IncubationTimer", incubationTimer);
        compound.putBoolean("Occupied", occupied);
        if (residentId != null) {
            compound.putUUID("ResidentId", residentId);
        }
    }

    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // The packet carries the data from getUpdateTag and is sent when sendBlockUpdated runs on
        // the server.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    @Nonnull
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries); // clients get what is saved
    }
}
