// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a level: chunks of block states and block entities, entities, time, weather, a seeded random.
package net.minecraft.world.level;

import java.util.*;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.*;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public static final int MAX_LEVEL_SIZE = 30000000;
    public final boolean isClientSide;
    public final RandomSource random;
    private final Map<Long, LevelChunk> chunks = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Holder<Biome> biome;
    protected long gameTime;
    protected long dayTime;
    protected boolean raining;
    protected boolean thundering;

    protected Level(boolean isClientSide, long seed, Holder<Biome> biome) {
        this.isClientSide = isClientSide;
        this.random = RandomSource.create(seed);
        this.biome = biome;
    }

    @Override public boolean isClientSide() { return isClientSide; }
    @Override public RandomSource getRandom() { return random; }
    public RegistryAccess registryAccess() { return RegistryAccess.EMPTY; }
    public int getMinBuildHeight() { return -64; }
    public int getMaxBuildHeight() { return 320; }

    // ---- chunks, blocks, block entities ----

    public LevelChunk getChunk(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(ChunkPos.asLong(chunkX, chunkZ), k -> new LevelChunk(this, new ChunkPos(chunkX, chunkZ)));
    }

    public LevelChunk getChunkAt(BlockPos pos) { return getChunk(pos.getX() >> 4, pos.getZ() >> 4); }

    private List<LevelChunk> getLoadedChunks() { return new ArrayList<>(chunks.values()); }

    public boolean isOutsideBuildHeight(BlockPos pos) { return pos.getY() < getMinBuildHeight() || pos.getY() >= getMaxBuildHeight(); }

    @Override public BlockState getBlockState(BlockPos pos) {
        // Outside the build height this gives plain air, where Minecraft gives void air.
        return isOutsideBuildHeight(pos) ? Blocks.AIR.defaultBlockState() : getChunkAt(pos).getBlockState(pos);
    }

    @Override @Nullable public BlockEntity getBlockEntity(BlockPos pos) {
        return isOutsideBuildHeight(pos) ? null : getChunkAt(pos).getBlockEntity(pos);
    }

    public void setBlockEntity(BlockEntity be) { getChunkAt(be.getBlockPos()).setBlockEntity(be); }

    public void removeBlockEntity(BlockPos pos) { getChunkAt(pos).removeBlockEntity(pos); }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, Block.UPDATE_ALL); }

    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (isOutsideBuildHeight(pos)) return false;
        LevelChunk chunk = getChunkAt(pos);
        BlockState old = chunk.setBlockState(pos, state, (flags & Block.UPDATE_MOVE_BY_PISTON) != 0);
        if (old == null) return false;
        BlockState now = getBlockState(pos);
        if (now == state) {
            if ((flags & Block.UPDATE_CLIENTS) != 0) sendBlockUpdated(pos, old, state, flags);
            if ((flags & Block.UPDATE_NEIGHBORS) != 0) updateNeighborsAt(pos, old.getBlock());
            if ((flags & Block.UPDATE_KNOWN_SHAPE) == 0 && recursionLeft > 0) {
                state.updateNeighbourShapes(this, pos, flags & ~(Block.UPDATE_NEIGHBORS | Block.UPDATE_SUPPRESS_DROPS), recursionLeft - 1);
            }
        }
        return true;
    }

    @Override public boolean removeBlock(BlockPos pos, boolean moved) {
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL | (moved ? Block.UPDATE_MOVE_BY_PISTON : 0));
    }

    @Override public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
        // dropBlock and entity are ignored: nothing drops, no break effect plays, and the block
        // always turns to air, where Minecraft leaves any fluid the block held.
        if (getBlockState(pos).isAir()) return false;
        return setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL, recursionLeft);
    }

    public boolean destroyBlock(BlockPos pos, boolean dropBlock) { return destroyBlock(pos, dropBlock, null, 512); }

    /** Tells the six neighbours of pos that the block there changed (neighborChanged). */
    public void updateNeighborsAt(BlockPos pos, Block block) {
        // Notifies in Direction.values() order (down, up, north, south, west, east), while
        // Minecraft goes west, east, down, up, north, south.
        for (Direction d : Direction.values()) {
            BlockPos np = pos.relative(d);
            getBlockState(np).handleNeighborChanged(this, np, block, pos, false);
        }
    }

    /** Sends the changed block to clients; the stand-in host shares one level with its client, so nothing to send. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}

    /**
     * Any non-air block above hides the sky here, glass included; Minecraft decides by sky light,
     * which glass lets through.
     */
    @Override public boolean canSeeSky(BlockPos pos) {
        for (int y = pos.getY(); y < getMaxBuildHeight(); y++) {
            BlockPos p = new BlockPos(pos.getX(), y, pos.getZ());
            if (!getBlockState(p).isAir()) return false;
        }
        return true;
    }

    @Override public Holder<Biome> getBiome(BlockPos pos) { return biome; }
    @Override public int getBlockTint(BlockPos pos, ColorResolver resolver) { return resolver.getColor(biome.value(), pos.getX(), pos.getZ()); }

    /** Runs every block entity ticker (one game tick). */
    protected void tickBlockEntities() {
        for (LevelChunk chunk : getLoadedChunks()) chunk.tickBlockEntities();
    }

    // ---- time and weather ----

    public long getGameTime() { return gameTime; }
    public void setDayTime(long time) { this.dayTime = time; }
    public boolean isRaining() { return raining; }

    /** Minecraft's sky darkening (0 bright .. 11 dark) from the time of day and the weather. */
    public int getSkyDarken() {
        double frac = (dayTime / 24000.0 - 0.25) - Math.floor(dayTime / 24000.0 - 0.25);
        double timeOfDay = (frac * 2.0 + (0.5 - Math.cos(frac * Math.PI) / 2.0)) / 3.0;
        // Rain and thunder switch fully on or off at once, where Minecraft fades them in; at noon
        // (dayTime 6000) clear gives 0, rain 3, rain with thunder 5, which isDay counts as night.
        double rain = 1.0 - (raining ? 5.0 : 0.0) / 16.0;
        double thunder = 1.0 - (thundering ? 5.0 : 0.0) / 16.0;
        double light = 0.5 + 2.0 * Math.max(-0.25, Math.min(0.25, Math.cos(timeOfDay * Math.PI * 2)));
        return (int) ((1.0 - light * rain * thunder) * 11.0);
    }

    public boolean isDay() { return getSkyDarken() < 4; }

    // ---- entities ----

    public boolean addFreshEntity(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity)) return false;
        entities.add(entity);
        return true;
    }

    @Override
    public <T extends Entity> List<T> getEntitiesOfClass(Class<T> clazz, AABB area, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : entities) {
            if (!e.isRemoved() && clazz.isInstance(e) && e.getBoundingBox().intersects(area) && filter.test(clazz.cast(e))) out.add(clazz.cast(e));
        }
        return out;
    }

    @Override public List<? extends Player> players() {
        List<Player> out = new ArrayList<>();
        for (Entity e : entities) if (e instanceof Player p && !p.isRemoved()) out.add(p);
        return out;
    }

    /** Sends an entity event to the clients, which run it on their copy of the entity (here: the same one). */
    public void broadcastEntityEvent(Entity entity, byte event) { entity.handleEntityEvent(event); }

    // ---- sounds ----

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    /**
     * Empty body: no sound plays or is sent, unlike a real level.
     */
    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    public void playSound(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {}
}
