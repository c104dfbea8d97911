// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a 16x16 column of a level: its block states, block entities and their tickers.
package net.minecraft.world.level.chunk;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;

/**
 * States are kept per whole position in one map, with no sections, heightmaps or light updates as
 * Minecraft keeps, and no check that the position lies in this chunk.
 */
public class LevelChunk {
    private final Level level;
    private final ChunkPos chunkPos;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<?>> tickers = new LinkedHashMap<>();
    private boolean unsaved;

    public LevelChunk(Level level, ChunkPos pos) { this.level = level; this.chunkPos = pos; }

    public ChunkPos getPos() { return chunkPos; }
    public Level getLevel() { return level; }
    public void setUnsaved(boolean unsaved) { this.unsaved = unsaved; }
    /**
     * Gives a read-only view, whereas Minecraft returns the chunk's own modifiable map.
     */
    public Map<BlockPos, BlockEntity> getBlockEntities() { return Collections.unmodifiableMap(blockEntities); }

    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

    @Nullable public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /** Sets the state; returns the old one, or null if nothing changed. */
    @Nullable
    public BlockState setBlockState(BlockPos pos, BlockState state, boolean moved) {
        BlockState old = getBlockState(pos);
        if (old == state) return null;
        if (state.isAir()) states.remove(pos); else states.put(pos.immutable(), state);
        // On the client Minecraft removes a block entity whose block is replaced; this stub does
        // not.
        if (!level.isClientSide) old.onRemove(level, pos, state, moved);
        if (!getBlockState(pos).is(state.getBlock())) return null;
        if (!level.isClientSide) state.onPlace(level, pos, old, moved);
        if (state.hasBlockEntity()) {
            BlockEntity be = blockEntities.get(pos);
            if (be != null && !be.getType().isValid(state)) { removeBlockEntity(pos); be = null; }
            if (be == null) {
                be = ((EntityBlock) state.getBlock()).newBlockEntity(pos, state);
                if (be != null) setBlockEntity(be);
            } else {
                be.setBlockState(state);
                updateTicker(be);
            }
        }
        unsaved = true;
        return old;
    }

    public void setBlockEntity(BlockEntity be) {
        BlockPos pos = be.getBlockPos();
        if (!getBlockState(pos).hasBlockEntity()) return;
        be.setLevel(level);
        be.clearRemoved();
        BlockEntity old = blockEntities.put(pos, be);
        if (old != null && old != be) old.setRemoved();
        updateTicker(be);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity be = blockEntities.remove(pos);
        tickers.remove(pos);
        if (be != null) be.setRemoved();
    }

    private <T extends BlockEntity> void updateTicker(T be) {
        @SuppressWarnings("unchecked")
        BlockEntityTicker<T> ticker = getBlockState(be.getBlockPos()).getTicker(level, (net.minecraft.world.level.block.entity.BlockEntityType<T>) be.getType());
        if (ticker == null) tickers.remove(be.getBlockPos()); else tickers.put(be.getBlockPos(), ticker);
    }

    /** Runs the tickers of this chunk's block entities (one game tick). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void tickBlockEntities() {
        for (Map.Entry<BlockPos, BlockEntityTicker<?>> e : new java.util.ArrayList<>(tickers.entrySet())) {
            BlockEntity be = blockEntities.get(e.getKey());
            if (be == null || be.isRemoved()) continue;
            BlockState state = getBlockState(e.getKey());
            if (be.getType().isValid(state)) ((BlockEntityTicker) e.getValue()).tick(level, e.getKey(), state, be);
        }
    }

    @Override public String toString() { return "LevelChunk" + chunkPos; }
}
