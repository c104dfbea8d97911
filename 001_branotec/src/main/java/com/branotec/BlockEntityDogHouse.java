package com.branotec;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Records which wolf owns this house and whether a wolf is inside. Both values are synced to
 * clients.
 */
public class BlockEntityDogHouse extends BlockEntity {

    public BlockEntityDogHouse(BlockPos pos, BlockState state) {
        super(ModBlocks.DOG_HOUSE_TE.get(), pos, state);
    }

    private UUID ownerWolfId = null; // The wolf that owns this house
    private boolean occupied = false; // Whether a wolf is currently inside

    public void setOwnerWolf(UUID wolfId) {
        this.ownerWolfId = wolfId;
        setChanged();
        // sendBlockUpdated pushes the new tag to clients through getUpdatePacket.
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(Objects.requireNonNull(worldPosition), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }
    
    public UUID getOwnerWolfId() {
        return ownerWolfId;
    }

    public void setOccupied(boolean occupied) {
        this.occupied = occupied;
        setChanged();
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(Objects.requireNonNull(worldPosition), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    public boolean isOccupied() {
        return occupied;
    }

    /**
     * Get the position a wolf should path to when entering/leaving the house.
     * This is 1.25 blocks from the house center, in front of the entrance.
     */
    public Vec3 getEntrancePos() {
        BlockState state = getBlockState();
        // If the block here is not a dog house, the block centre is used instead.
        if (!(state.getBlock() instanceof BlockDogHouse)) {
            return Vec3.atCenterOf(Objects.requireNonNull(worldPosition));
        }

        Direction facing = state.getValue(BlockDogHouse.FACING);

        // Calculate position in front of the house on the ground
        // House is centered on X and Z, so center is at +0.5
        double cx = worldPosition.getX() + 0.5;
        // Floor height, so the target lies on the ground rather than at mid-block.
        double cy = worldPosition.getY();
        double cz = worldPosition.getZ() + 0.5;

        // Distance from the center to the point in front of the entrance
        double offsetForward = 1.25;

        // Example: a house at (10, 64, 20) facing NORTH gives (10.5, 64, 18.75).
        switch (facing) {
            case NORTH: return new Vec3(cx, cy, cz - offsetForward);
            case SOUTH: return new Vec3(cx, cy, cz + offsetForward);
            case WEST:  return new Vec3(cx - offsetForward, cy, cz);
            case EAST:  return new Vec3(cx + offsetForward, cy, cz);
            // UP or DOWN fall back to the centre at floor height.
            default:    return new Vec3(cx, cy, cz);
        }
    }

    /**
     * Get the anchor position for the wolf while inside the house,
     * slightly above the floor and set back from the entrance.
     */
    public Vec3 getAnchorPos() {
        BlockState state = getBlockState();
        if (!(state.getBlock() instanceof BlockDogHouse)) {
            return Vec3.atCenterOf(Objects.requireNonNull(worldPosition));
        }

        Direction facing = state.getValue(BlockDogHouse.FACING);

        // Base position (center X, Z)
        double cx = worldPosition.getX() + 0.5;
        double cz = worldPosition.getZ() + 0.5;

        // Slightly above the block floor
        double y = worldPosition.getY() + 0.1875;

        // Push the wolf back from the entrance
        double offsetBack = 0.5;

        // The anchor is opposite to the FACING direction (farthest from entrance)
        switch (facing) {
            // The anchor is the opposite side from the entrance. Example: a house at (10, 64, 20)
            // facing NORTH gives (10.5, 64.1875, 21.0).
            case NORTH: return new Vec3(cx, y, cz + offsetBack);
            case SOUTH: return new Vec3(cx, y, cz - offsetBack);
            case WEST:  return new Vec3(cx + offsetBack, y, cz);
            case EAST:  return new Vec3(cx - offsetBack, y, cz);
            default:    return new Vec3(cx, y, cz);
        }
    }

    @Override
    protected void loadAdditional(@Nonnull CompoundTag compound, @Nonnull HolderLookup.Provider registries) {
        super.loadAdditional(compound, registries);
        // If the key is absent, ownerWolfId keeps its current value, which is null on a fresh
        // entity.
        if (compound.contains("OwnerWolfId")) {
            ownerWolfId = UUID.fromString(compound.getString("OwnerWolfId"));
        }
        // A missing key reads as false (not occupied).
        occupied = compound.getBoolean("Occupied");
    }

    @Override
    protected void saveAdditional(@Nonnull CompoundTag compound, @Nonnull HolderLookup.Provider registries) {
        super.saveAdditional(compound, registries);
        if (ownerWolfId != null) {
            compound.putString("OwnerWolfId", ownerWolfId.toString());
        }
        compound.putBoolean("Occupied", occupied);
    }

    @Override
    @Nonnull
    public net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket getUpdatePacket() {
        return net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket.create(this);
    }

    @Override
    @Nonnull
    public CompoundTag getUpdateTag(@Nonnull HolderLookup.Provider registries) {
        return saveWithoutMetadata(registries); // clients get what is saved
    }
}
