/*
 * Stores a chicken nest's egg count, how many of those eggs are fertile, and an incubation timer,
 * and hatches fertile eggs into baby chickens. The ticker calls tick each game tick, which
 * forwards to serverTick. While the server side holds eggs with an adult chicken and an adult
 * rooster nearby, the timer climbs until hatch spawns a chick and removes one egg. addEgg and
 * setEggCount change the counts from outside, and each change marks the entity dirty and asks
 * BlockChickenNest to redraw the egg visual. All three counters are saved and loaded under their
 * own keys.
 */
package com.branotec;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityChickenNest extends BlockEntity {
    
    public BlockEntityChickenNest(BlockPos pos, BlockState state) {
        super(ModBlocks.NEST_TE.get(), pos, state);
    }
    
    /**
     * eggCount stays between 0 and MAX_EGGS through addEgg, and fertileEggCount only rises through
     * addEgg(true) and falls by one with each hatch.
     */
    private int eggCount = 0;
    private int fertileEggCount = 0;
    private static final int MAX_EGGS = 6;
    /**
     * Counts ticks of incubation, not wall time, because it only advances on ticks where the hatch
     * conditions hold.
     */
    private int incubationTimer = 0;
    public static final int HATCH_TIME = 24000; // One full Minecraft day (20 minutes real time)
    
    public static void tick(Level worldIn, BlockPos pos, BlockState state, BlockEntityChickenNest blockEntity) {
        blockEntity.serverTick(worldIn, pos, state);
    }

    public void serverTick(Level worldIn, BlockPos pos, BlockState state) {
        // The level field is used, not worldIn, and an empty nest skips everything, so the timer
        // keeps whatever value it had.
        if (level != null && !level.isClientSide && eggCount > 0) {
            // A one-block AABB inflated by 4 in every direction gives a 9x9x9 search box centred
            // on the nest, and babies are filtered out.
            List<Chicken> chickens = level.getEntitiesOfClass(
                Chicken.class,
                new net.minecraft.world.phys.AABB(java.util.Objects.requireNonNull(worldPosition)).inflate(4.0),
                chicken -> chicken != null && !chicken.isBaby()
            );

            List<RoosterEntity> roosters = level.getEntitiesOfClass(
                RoosterEntity.class,
                new net.minecraft.world.phys.AABB(java.util.Objects.requireNonNull(worldPosition)).inflate(4.0),
                rooster -> rooster != null && !rooster.isBaby()
            );

            // Incubation needs a fertile egg, an adult chicken and an adult rooster together. If
            // fertile eggs exist but either adult is missing, neither branch runs and the timer
            // keeps its value.
            if (fertileEggCount > 0 && !chickens.isEmpty() && !roosters.isEmpty()) {
                // Fertilized eggs incubate (one increment per tick)
                incubationTimer++;

                if (incubationTimer >= HATCH_TIME) {
                    // Because the test is >=, hatch is tried again on later ticks if it could not
                    // create a chick and left the timer at or above HATCH_TIME.
                    hatch();
                }
            } else if (fertileEggCount <= 0) {
                // Reset timer when no fertile eggs remain
                incubationTimer = 0;
            }
            // If we have eggs but no adults nearby, timer pauses (implicitly by not incrementing)
        }
    }
    
    private void hatch() {
        if (level != null && eggCount > 0) {
            // Spawn a baby chicken
            Chicken chick = EntityType.CHICKEN.create(level);
            // create can return null, and then no egg is used and nothing is marked changed.
            if (chick != null) {
                chick.setAge(AgeableMob.BABY_START_AGE); // Set as baby - prevents immediate growth
                // Places the chick at the centre of the nest block with yaw and pitch 0.
                chick.moveTo(
                    worldPosition.getX() + 0.5,
                    worldPosition.getY() + 0.5,
                    worldPosition.getZ() + 0.5,
                    0, 0
                );
                level.addFreshEntity(chick);
                
                // Remove one egg
                eggCount--;
                if (fertileEggCount > 0) {
                    fertileEggCount--;
                }

                // If there are still fertile eggs, the next one hatches shortly after
                if (eggCount > 0 && fertileEggCount > 0) {
                    // For example, after a hatch that leaves fertile eggs, the timer becomes
                    // 23940, so 60 more qualifying ticks reach 24000 and hatch the next egg.
                    incubationTimer = HATCH_TIME - 60; // 60 ticks until the next hatch
                } else {
                    incubationTimer = 0;
                }
                
                setChanged();
                updateVisual();
            }
        }
    }
    
    /**
     * Returns false and changes nothing when the nest already holds 6 eggs. Otherwise it adds one
     * egg, counts it as fertile when asked, and redraws.
     */
    public boolean addEgg(boolean fertilized) {
        if (eggCount < MAX_EGGS) {
            eggCount++;
            if (fertilized) {
                fertileEggCount++;
            }
            setChanged();
            updateVisual();
            return true;
        }
        return false;
    }
    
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
     * Overwrites the egg total and clears fertility and incubation, so eggs set this way cannot
     * hatch until addEgg(true) adds a fertile one.
     */
    public void setEggCount(int count) {
        this.eggCount = count;
        this.fertileEggCount = 0;
        this.incubationTimer = 0;
        setChanged();
        updateVisual();
    }

    public int getFertileEggCount() {
        return fertileEggCount;
    }
    
    /**
     * Redraws only on the server, and only while the block at this position is still a
     * BlockChickenNest, passing the current egg count.
     */
    private void updateVisual() {
        if (level != null && !level.isClientSide) {
            BlockPos pos = java.util.Objects.requireNonNull(worldPosition);
            if (level.getBlockState(pos).getBlock() instanceof BlockChickenNest) {
                ((BlockChickenNest) level.getBlockState(pos).getBlock()).updateEggVisual(level, pos, eggCount);
            }
        }
    }
    
    public boolean isFull() {
        return eggCount >= MAX_EGGS;
    }
    
    @Override
    protected void loadAdditional(@javax.annotation.Nonnull CompoundTag compound, @javax.annotation.Nonnull HolderLookup.Provider registries) {
        super.loadAdditional(compound, registries);
        // getInt yields 0 for a missing key, so a tag without these entries loads as an empty
        // nest.
        eggCount = compound.getInt("EggCount");
        fertileEggCount = compound.getInt("FertileEggCount");
        incubationTimer = compound.getInt("IncubationTimer");
    }
    
    @Override
    protected void saveAdditional(@javax.annotation.Nonnull CompoundTag compound, @javax.annotation.Nonnull HolderLookup.Provider registries) {
        super.saveAdditional(compound, registries);
        compound.putInt("EggCount", eggCount);
        compound.putInt("FertileEggCount", fertileEggCount);
        compound.putInt("IncubationTimer", incubationTimer);
    }
}
