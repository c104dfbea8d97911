/*
 * Stores which wolf UUID a dog house belongs to and whether it is occupied, and gives two world
 * points derived from the block's FACING. Both setters mark the tile. When field_145850_b is set
 * and field_72995_K is false, they also call func_184138_a with the current state as both old and
 * new state and flag 3. Both fields are saved, and the update packet is built from the same tag.
 */
package com.branotec;

import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.block.BlockState;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.TileEntity;

/**
 * TileEntity for dog houses that can be linked to a specific dog
 */
public class TileEntityDogHouse extends TileEntity {
    public TileEntityDogHouse() {
        super(ModBlocks.DOG_HOUSE_TE.get());
    }
    private UUID ownerWolfId = null;
    /**
     * Only setOccupied and loading change this value.
     */
    private boolean occupied = false;
    public void setOwnerWolf(UUID wolfId) {
        this.ownerWolfId = wolfId;
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            @SuppressWarnings("null")
            net.minecraft.util.math.BlockPos pos = Objects.requireNonNull(field_174879_c);
            @SuppressWarnings("null")
            BlockState blockState = func_195044_w();
            field_145850_b.func_184138_a(pos, blockState, blockState, 3);
        }
    }
    public UUID getOwnerWolfId() {
        return ownerWolfId;
    }
    
    public void setOccupied(boolean occupied) {
        this.occupied = occupied;
        func_70296_d();
        if (field_145850_b != null && !field_145850_b.field_72995_K) {
            @SuppressWarnings("null")
            net.minecraft.util.math.BlockPos pos = Objects.requireNonNull(field_174879_c);
            @SuppressWarnings("null")
            BlockState blockState = func_195044_w();
            field_145850_b.func_184138_a(pos, blockState, blockState, 3);
        }
    }
    
    public boolean isOccupied() {
        return occupied;
    }
    /**
     * Returns a point 1.25 blocks out from the block centre along FACING, at the block's bottom y.
     * Example: pos (10, 64, 20) facing NORTH gives (10.5, 64.0, 19.25).
     */
    public net.minecraft.util.math.vector.Vector3d getEntrancePos() {
        BlockState state = func_195044_w();
        // If the block here is not a BlockDogHouse, FACING cannot be read, so func_237489_a_ of
        // the position is returned instead.
        if (!(state.func_177230_c() instanceof BlockDogHouse)) {
            return net.minecraft.util.math.vector.Vector3d.func_237489_a_(Objects.requireNonNull(field_174879_c));
        }
        net.minecraft.util.Direction facing = state.func_177229_b(BlockDogHouse.FACING);
        @SuppressWarnings("null")
        double x = field_174879_c.func_177958_n() + 0.5;
        @SuppressWarnings("null")
        double y = field_174879_c.func_177956_o();
        @SuppressWarnings("null")
        double z = field_174879_c.func_177952_p() + 0.5;
        double offsetForward = 1.25;
        switch (facing) {
            case NORTH:
                return new net.minecraft.util.math.vector.Vector3d(x, y, z - offsetForward);
            case SOUTH:
                return new net.minecraft.util.math.vector.Vector3d(x, y, z + offsetForward);
            case WEST:
                return new net.minecraft.util.math.vector.Vector3d(x - offsetForward, y, z);
            case EAST:
                return new net.minecraft.util.math.vector.Vector3d(x + offsetForward, y, z);
            // Any facing other than the four horizontal ones gives the centre point at the bottom
            // y.
            default:
                return new net.minecraft.util.math.vector.Vector3d(x, y, z);
        }
    }
    /**
     * Mirrors getEntrancePos, but moves 0.5 toward the back, opposite FACING, and raises y by
     * 0.1875. Example: pos (10, 64, 20) facing NORTH gives (10.5, 64.1875, 21.0).
     */
    public net.minecraft.util.math.vector.Vector3d getAnchorPos() {
        BlockState state = func_195044_w();
        if (!(state.func_177230_c() instanceof BlockDogHouse)) {
            return net.minecraft.util.math.vector.Vector3d.func_237489_a_(Objects.requireNonNull(field_174879_c));
        }
        net.minecraft.util.Direction facing = state.func_177229_b(BlockDogHouse.FACING);
        @SuppressWarnings("null")
        double x = field_174879_c.func_177958_n() + 0.5;
        @SuppressWarnings("null")
        double z = field_174879_c.func_177952_p() + 0.5;
        @SuppressWarnings("null")
        double y = field_174879_c.func_177956_o() + 0.1875;
        double offsetBack = 0.5;
        switch (facing) {
            case NORTH:
                return new net.minecraft.util.math.vector.Vector3d(x, y, z + offsetBack);
            case SOUTH:
                return new net.minecraft.util.math.vector.Vector3d(x, y, z - offsetBack);
            case WEST:
                return new net.minecraft.util.math.vector.Vector3d(x + offsetBack, y, z);
            case EAST:
                return new net.minecraft.util.math.vector.Vector3d(x - offsetBack, y, z);
            default:
                return new net.minecraft.util.math.vector.Vector3d(x, y, z);
        }
    }
    
    @Override
    public void func_230337_a_(@Nonnull BlockState state, @Nonnull net.minecraft.nbt.CompoundNBT compound) {
        super.func_230337_a_(state, compound);
        // OwnerWolfId is written only when set, so when it is absent ownerWolfId keeps its current
        // value; Occupied is always written and always read.
        if (compound.func_74764_b("OwnerWolfId")) {
            ownerWolfId = UUID.fromString(compound.func_74779_i("OwnerWolfId"));
        }
        occupied = compound.func_74767_n("Occupied");
    }
    @Override
    @Nonnull
    public net.minecraft.nbt.CompoundNBT func_189515_b(@Nonnull net.minecraft.nbt.CompoundNBT compound) {
        super.func_189515_b(compound);
        if (ownerWolfId != null) {
            compound.func_74778_a("OwnerWolfId", ownerWolfId.toString());
        }
        compound.func_74757_a("Occupied", occupied);
        return compound;
    }
    @Override
    @Nonnull
    public SUpdateTileEntityPacket func_189518_D_() {
        // The packet carries the full saved tag with type 1, so both the owner and the occupied
        // flag reach the receiver.
        return new SUpdateTileEntityPacket(Objects.requireNonNull(field_174879_c), 1, func_189517_E_());
    }
    @Override
    @Nonnull
    public net.minecraft.nbt.CompoundNBT func_189517_E_() {
        return func_189515_b(new net.minecraft.nbt.CompoundNBT());
    }
}
