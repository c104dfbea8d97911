// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a flat world (stone below y=0): block states and tile entities by position (in chunks), entities, time, rain, a seeded random; ticks.
package net.minecraft.world;

import java.util.*;
import java.util.function.Predicate;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import net.minecraft.block.*;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.tileentity.*;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.PlaySoundAtEntityEvent;

public abstract class World implements IWorld {
    public static final int MAX_HEIGHT = 256;
    public final boolean field_72995_K;
    public final Random field_73012_v;
    private final Biome biome;
    private final Map<ChunkPos, Chunk> chunks = new HashMap<>();
    private final Map<UUID, Entity> entities = new LinkedHashMap<>();
    private final Map<SoundEvent, Integer> playedSounds = new HashMap<>();
    private long gameTime;
    private long dayTime;
    private boolean raining;

    protected World(boolean isRemote, Biome biome, long seed) {
        this.field_72995_K = isRemote;
        this.biome = biome;
        this.field_73012_v = new Random(seed);
    }

    // --- blocks and tile entities ---

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        // Minecraft returns void air for any y outside 0 to 255; here everything below 0 is stone,
        // and y 256 or above reads from the chunk like any other height.
        if (pos.func_177956_o() < 0) return Blocks.STONE.func_176223_P();
        Chunk chunk = chunks.get(new ChunkPos(pos));
        return chunk == null ? Blocks.AIR.func_176223_P() : chunk.getBlockState(pos);
    }

    @Override
    @Nullable
    public TileEntity func_175625_s(BlockPos pos) {
        Chunk chunk = chunks.get(new ChunkPos(pos));
        return chunk == null ? null : chunk.getTileEntity(pos);
    }

    public Chunk func_212866_a_(int chunkX, int chunkZ) {
        return chunks.computeIfAbsent(new ChunkPos(chunkX, chunkZ), p -> new Chunk(this, p));
    }

    public Chunk getChunkAt(BlockPos pos) {
        return func_212866_a_(pos.func_177958_n() >> 4, pos.func_177952_p() >> 4);
    }

    public boolean setBlockState(BlockPos pos, BlockState state) {
        return func_180501_a(pos, state, 3);
    }

    /** Flags: 2 sends the change to clients; unless 16 is set, the six neighbours update their shape (updatePostPlacement). */
    @Override
    public boolean func_180501_a(BlockPos pos, BlockState state, int flags) {
        return setBlockState(pos, state, flags, 512);
    }

    public boolean setBlockState(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        if (pos.func_177956_o() < 0 || pos.func_177956_o() >= MAX_HEIGHT) return false;
        BlockState old = getChunkAt(pos).setBlockState(pos, state);
        if (old == null) return false;
        if ((flags & 2) != 0) func_184138_a(pos, old, state, flags);
        if ((flags & 16) == 0 && recursionLeft > 0) {
            int neighbourFlags = flags & ~(1 | 32);
            for (Direction d : Direction.values()) {
                BlockPos np = pos.func_177972_a(d);
                BlockState ns = func_180495_p(np);
                BlockState updated = ns.updatePostPlacement(d.func_176734_d(), state, this, np, pos);
                if (updated != ns) setBlockState(np, updated, neighbourFlags, recursionLeft - 1);
            }
        }
        return true;
    }

    /** Tells clients that a block changed; the stand-in has no clients to tell. */
    public void func_184138_a(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** A block blocks the sky if it is a liquid or fills its whole cube. */
    @Override
    public boolean func_226660_f_(BlockPos pos) {
        // Minecraft decides this from the sky light level, which see-through full cubes such as
        // glass leave at full strength; here any full cube blocks the sky.
        for (int y = pos.func_177956_o(); y < MAX_HEIGHT; y++) {
            BlockPos p = new BlockPos(pos.func_177958_n(), y, pos.func_177952_p());
            BlockState state = func_180495_p(p);
            if (state.isAir()) continue;
            if (state.getMaterial().isLiquid()) return false;
            VoxelShape shape = state.getShape(this, p);
            if (!shape.isEmpty() && shape.getBoundingBox().minX <= 0 && shape.getBoundingBox().maxX >= 1 && shape.getBoundingBox().minY <= 0
                    && shape.getBoundingBox().maxY >= 1 && shape.getBoundingBox().minZ <= 0 && shape.getBoundingBox().maxZ >= 1
                    && shape.contains(0.5D, 0.5D, 0.5D)) return false;
        }
        return true;
    }

    /** The height an entity at (x, y, z) stands on: the top of the collision shapes below it. */
    public double getGroundHeight(double x, double y, double z) {
        for (int by = (int) Math.floor(y); by >= -1; by--) {
            BlockPos p = new BlockPos(x, by, z);
            BlockState state = func_180495_p(p);
            if (state.isAir()) continue;
            VoxelShape shape = state.getCollisionShape(this, p);
            double fx = x - p.func_177958_n();
            double fz = z - p.func_177952_p();
            for (int k = (int) Math.min(16.0D, Math.floor((y - by) * 16.0D + 1.0E-6D)) - 1; k >= 0; k--) {
                if (shape.contains(fx, (k + 0.5D) / 16.0D, fz)) return by + (k + 1) / 16.0D;
            }
        }
        return 0.0D;
    }

    @Override
    public Biome func_226691_t_(BlockPos pos) {
        return biome;
    }

    @Override
    public int func_225525_a_(BlockPos pos, net.minecraft.world.level.ColorResolver resolver) {
        return resolver.getColor(biome, pos.func_177958_n(), pos.func_177952_p());
    }

    // --- time and weather ---

    public long func_82737_E() {
        return gameTime;
    }

    public void setDayTime(long time) {
        this.dayTime = time;
    }

    /** Day from sunrise (0) to dusk (about 12500 of the 24000-tick day). */
    public boolean func_72935_r() {
        // Minecraft instead counts it as day while the sky darkening stays under 4, so a
        // thunderstorm can make it night at noon there; weather has no effect here.
        long t = dayTime % 24000L;
        return t < 12500L || t >= 23500L;
    }

    public boolean func_72896_J() {
        return raining;
    }

    public void setRaining(boolean raining) {
        this.raining = raining;
    }

    // --- entities ---

    public boolean func_217376_c(Entity entity) {
        if (entity.removed || entities.containsKey(entity.func_110124_au())) return false;
        entity.field_70170_p = this;
        entities.put(entity.func_110124_au(), entity);
        return true;
    }

    @Nullable
    public Entity getEntityByUuid(UUID id) {
        Entity e = entities.get(id);
        return e == null || e.removed ? null : e;
    }

    public Stream<Entity> getEntities() {
        return new ArrayList<>(entities.values()).stream().filter(e -> !e.removed);
    }

    public <T extends Entity> List<T> func_217357_a(Class<? extends T> clazz, AxisAlignedBB aabb) {
        // Passes no filter, so spectators are included; Minecraft gives this overload its
        // not-spectating predicate.
        return func_175647_a(clazz, aabb, null);
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> clazz, AxisAlignedBB aabb, @Nullable Predicate<? super T> filter) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities.values()) {
            if (e.removed || !clazz.isInstance(e) || !e.func_174813_aQ().intersects(aabb)) continue;
            T t = clazz.cast(e);
            if (filter == null || filter.test(t)) found.add(t);
        }
        return found;
    }

    @Nullable
    public PlayerEntity func_217362_a(Entity entity, double distance) {
        PlayerEntity nearest = null;
        double best = -1.0D;
        for (Entity e : entities.values()) {
            // Spectators count as nearest players here; Minecraft's version of this lookup skips
            // them.
            if (e.removed || !(e instanceof PlayerEntity p)) continue;
            double d = p.func_70068_e(entity);
            if ((distance < 0.0D || d < distance * distance) && (best < 0.0D || d < best)) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    /** Entity status updates go to clients (18 = love hearts); the stand-in has no clients. */
    public void func_72960_a(Entity entity, byte state) {
    }

    // --- sounds ---

    public void func_184133_a(@Nullable PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        playSound(player, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, sound, category, volume, pitch);
    }

    public void playSound(@Nullable PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        play(player, sound, category, volume, pitch);
    }

    /** A sound played at an entity: the Forge event names that entity. */
    public void playMovingSound(@Nullable PlayerEntity player, Entity entity, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        play(entity, sound, category, volume, pitch);
    }

    private void play(@Nullable Entity source, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        PlaySoundAtEntityEvent event = new PlaySoundAtEntityEvent(source, sound, category, volume, pitch);
        if (MinecraftForge.EVENT_BUS.post(event) || event.getSound() == null) return;
        playedSounds.merge(event.getSound(), 1, Integer::sum);
    }

    /** How often this sound has been played (and not canceled) in this world. */
    public int getSoundCount(SoundEvent sound) {
        return playedSounds.getOrDefault(sound, 0);
    }

    // --- ticking ---

    /** One game tick: time, then every tickable tile entity, then every entity. */
    public void tick() {
        // Minecraft's server tick also advances the weather and runs random and scheduled block
        // ticks; none of that happens here.
        gameTime++;
        dayTime++;
        List<TileEntity> tiles = new ArrayList<>();
        for (Chunk c : chunks.values()) tiles.addAll(c.func_177434_r().values());
        for (TileEntity te : tiles) {
            if (!te.func_145837_r() && te instanceof ITickableTileEntity t) t.func_73660_a();
        }
        for (Entity e : new ArrayList<>(entities.values())) {
            if (!e.removed) e.tick();
        }
        entities.values().removeIf(e -> e.removed);
    }
}
