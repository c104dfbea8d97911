// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the packet that syncs a tile entity's data to clients.
package net.minecraft.network.play.server;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;

public class SUpdateTileEntityPacket {
    private final BlockPos pos;
    private final int tileEntityType;
    private final CompoundNBT nbt;

    public SUpdateTileEntityPacket(BlockPos pos, int tileEntityType, CompoundNBT nbt) {
        this.pos = pos;
        this.tileEntityType = tileEntityType;
        this.nbt = nbt;
    }

    public BlockPos getPos() {
        return pos;
    }

    public CompoundNBT func_148857_g() {
        return nbt;
    }
}
