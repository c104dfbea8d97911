// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a 16x16 column of the world: its block states and tile entities.
package net.minecraft.world.chunk;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.block.*;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.*;
import net.minecraft.world.World;

public class Chunk {
    private final World world;
    private final ChunkPos pos;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, TileEntity> tileEntities = new LinkedHashMap<>();

    public Chunk(World world, ChunkPos pos) {
        this.world = world;
        this.pos = pos;
    }

    public ChunkPos getPos() {
        return pos;
    }

    public BlockState getBlockState(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.AIR.func_176223_P();
    }

    /** Sets the state and makes, keeps or removes the tile entity; returns the old state, or null if nothing changed. */
    @Nullable
    public BlockState setBlockState(BlockPos pos, BlockState state) {
        // Unlike Minecraft, takes no isMoving flag, calls neither the old state's onReplaced nor
        // the new state's onBlockAdded, and updates no heightmaps or light.
        BlockState old = getBlockState(pos);
        if (old == state) return null;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        Block block = state.func_177230_c();
        TileEntity te = tileEntities.get(pos);
        if (te != null && (old.func_177230_c() != block || !block.hasTileEntity(state))) {
            tileEntities.remove(pos).remove();
            te = null;
        }
        if (block.hasTileEntity(state)) {
            if (te == null) {
                te = block.createTileEntity(state, world);
                if (te != null) addTileEntity(pos, te);
            } else {
                te.updateContainingBlockInfo();
            }
        }
        return old;
    }

    @Nullable
    public TileEntity getTileEntity(BlockPos pos) {
        return tileEntities.get(pos);
    }

    public void addTileEntity(BlockPos pos, TileEntity te) {
        te.setWorldAndPos(world, pos);
        te.validate();
        TileEntity old = tileEntities.put(pos, te);
        if (old != null && old != te) old.remove();
    }

    public Map<BlockPos, TileEntity> func_177434_r() {
        return tileEntities;
    }
}
