/*
 * Heals tamed wolves that are ordered to sit on this bed by one health point for each full minute
 * of game time they spend there, and remembers an owner wolf id. serverTick counts ticks, and
 * every 20th one scans the bed's block box, storing a start time per wolf UUID in wolfRestTimes
 * and refreshing it at each heal. Only the owner id is saved and sent to clients. The rest times
 * and the tick counter live in memory and start fresh when the block entity is reloaded.
 */
package com.branotec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntityDogBed extends BlockEntity {
    
    public BlockEntityDogBed(BlockPos pos, BlockState state) {
        super(ModBlocks.DOG_BED_TE.get(), pos, state);
    }
    
    // Track resting dogs (wolf UUID -> game time when they started sitting or were last healed)
    private Map<UUID, Long> wolfRestTimes = new HashMap<>();
    /**
     * 1200 game ticks is 60 seconds at 20 ticks per second. The scan runs every 20 ticks, so a
     * heal lands on the first check at or past this mark.
     */
    private static final long REST_HEAL_INTERVAL = 1200L; // 60 seconds (1 minute) of resting
    private int tickCounter = 0;
    /**
     * Healing does not check this id, so any tame sitting wolf on the bed is healed.
     */
    private UUID ownerWolfId = null;
    
    public void setOwnerWolf(UUID wolfId) {
        this.ownerWolfId = wolfId;
        setChanged();
    }
    
    public UUID getOwnerWolfId() {
        return ownerWolfId;
    }
    
    public static void tick(Level worldIn, BlockPos pos, BlockState state, BlockEntityDogBed blockEntity) {
        blockEntity.serverTick(worldIn, pos, state);
    }

    public void serverTick(Level worldIn, BlockPos pos, BlockState state) {
        if (!getLevel().isClientSide) {
            tickCounter++;
            
            // Only process every second (20 ticks)
            if (tickCounter >= 20) {
                tickCounter = 0;
                
                // Check for sitting wolves on this bed (any wolf, not just owner)
                net.minecraft.world.phys.AABB bedBox = new net.minecraft.world.phys.AABB(getBlockPos());
                // The box covers exactly the bed's block, so only wolves whose bounding box
                // overlaps that block are found.
                List<Wolf> wolves = getLevel().getEntitiesOfClass(
                    Wolf.class, 
                    bedBox, 
                    e -> true // Any wolf can heal
                );
                
                for (Wolf wolf : wolves) {
                    // Wild or standing wolves are skipped and get no entry.
                    if (wolf.isTame() && wolf.isOrderedToSit()) {
                        UUID wolfId = wolf.getUUID();
                        long currentTime = getLevel().getGameTime();
                        
                        if (!wolfRestTimes.containsKey(wolfId)) {
                            // Wolf just started sitting on this bed
                            wolfRestTimes.put(wolfId, currentTime);
                        } else {
                            // Check if enough time has passed
                            long lastRest = wolfRestTimes.get(wolfId);
                            // For example, a wolf first seen at time 1000 heals at the check on or
                            // after 2200. The stored time then moves to that check, so the next
                            // heal needs another 1200 ticks.
                            if (currentTime - lastRest >= REST_HEAL_INTERVAL) {
                                // Heal the wolf
                                wolf.heal(1.0F);
                                wolfRestTimes.put(wolfId, currentTime);
                                setChanged();
                            }
                        }
                    }
                }
                
                // Clean up old entries (wolves that are no longer resting)
                wolfRestTimes.entrySet().removeIf(entry -> 
                    getLevel().getGameTime() - entry.getValue() > 12000L // Remove after 10 minutes
                );
            }
        }
    }
    
    @Override
    protected void loadAdditional(@Nonnull CompoundTag compound, @Nonnull HolderLookup.Provider registries) {
        super.loadAdditional(compound, registries);
        if (compound.contains("OwnerWolfId")) {
            ownerWolfId = UUID.fromString(compound.getString("OwnerWolfId"));
        }
    }
    
    @Override
    protected void saveAdditional(@Nonnull CompoundTag compound, @Nonnull HolderLookup.Provider registries) {
        super.saveAdditional(compound, registries);
        if (ownerWolfId != null) {
            compound.putString("OwnerWolfId", ownerWolfId.toString());
        }
    }

    @Override
    @Nonnull
    public net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket getUpdatePacket() {
        return net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    @Nonnull
    public CompoundTag getUpdateTag(@Nonnull HolderLookup.Provider registries) {
        // getUpdatePacket builds its packet from this tag, so the owner id reaches clients when
        // the block is synced.
        return saveWithoutMetadata(registries); // clients get what is saved
    }
}
