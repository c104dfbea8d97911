// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: an entity: position, motion, UUID, names, persistent data, the level it is in.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.*;
import net.minecraft.util.RandomSource;
import net.minecraft.world.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public abstract class Entity {
    private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();
    private final EntityType<?> type;
    private Level level;
    private int id = ENTITY_COUNTER.incrementAndGet();
    protected UUID uuid;
    protected final RandomSource random;
    private Vec3 position = Vec3.ZERO;
    private BlockPos blockPosition = BlockPos.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    public double xo, yo, zo;
    public float yRotO, xRotO;
    private boolean onGround;
    public float fallDistance;
    public int tickCount;
    @Nullable private RemovalReason removalReason;
    private boolean invulnerable, silent, noGravity, sprinting, shiftKeyDown;
    @Nullable private Component customName;
    @Nullable private CompoundTag persistentData;
    private Pose pose = Pose.STANDING;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        // Seeded from the level's random, so a fixed level seed gives repeatable UUIDs here;
        // Minecraft gives each entity its own unseeded random.
        this.random = level != null ? RandomSource.create(level.random.nextLong()) : RandomSource.create();
        long most = random.nextLong() & 0xFFFFFFFFFFFF0FFFL | 0x4000L;
        long least = random.nextLong() & 0x3FFFFFFFFFFFFFFFL | Long.MIN_VALUE;
        this.uuid = new UUID(most, least);
    }

    public EntityType<?> getType() { return type; }
    public int getId() { return id; }
    public UUID getUUID() { return uuid; }
    public void setUUID(UUID uuid) { this.uuid = uuid; }
    public Level level() { return level; }
    public RandomSource getRandom() { return random; }

    // ---- position and motion ----

    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public Vec3 position() { return position; }
    public BlockPos blockPosition() { return blockPosition; }

    public void setPos(double x, double y, double z) {
        this.position = new Vec3(x, y, z);
        this.blockPosition = BlockPos.containing(x, y, z);
    }

    public void setPos(Vec3 pos) { setPos(pos.x, pos.y, pos.z); }

    public void moveTo(double x, double y, double z, float yRot, float xRot) {
        setPos(x, y, z);
        this.xo = x; this.yo = y; this.zo = z;
        setYRot(yRot); setXRot(xRot);
        this.yRotO = yRot; this.xRotO = xRot;
    }

    public void moveTo(Vec3 pos) { moveTo(pos.x, pos.y, pos.z, getYRot(), getXRot()); }

    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 v) { this.deltaMovement = v; }
    public void setDeltaMovement(double x, double y, double z) { setDeltaMovement(new Vec3(x, y, z)); }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = Math.max(-90, Math.min(90, xRot)); }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }

    public float getBbWidth() { return type.getWidth(); }
    public float getBbHeight() { return type.getHeight(); }

    public AABB getBoundingBox() {
        double w = getBbWidth() / 2.0;
        return new AABB(getX() - w, getY(), getZ() - w, getX() + w, getY() + getBbHeight(), getZ() + w);
    }

    public double distanceToSqr(double x, double y, double z) { return position.distanceToSqr(x, y, z); }
    public double distanceToSqr(Vec3 v) { return position.distanceToSqr(v); }
    public double distanceToSqr(Entity e) { return distanceToSqr(e.position()); }
    public float distanceTo(Entity e) { return (float) Math.sqrt(distanceToSqr(e)); }

    public double getRandomX(double scale) { return getX() + getBbWidth() * (2.0 * random.nextDouble() - 1.0) * scale; }
    public double getRandomZ(double scale) { return getZ() + getBbWidth() * (2.0 * random.nextDouble() - 1.0) * scale; }

    /** Moves by the given motion and lets the blocks it is now inside act on it (entityInside). */
    public void move(MoverType type, Vec3 motion) {
        // No collision, ground check or fall distance here, so the entity passes straight through
        // blocks, unlike Minecraft's move.
        setPos(position.add(motion));
        checkInsideBlocks();
    }

    protected void checkInsideBlocks() {
        AABB box = getBoundingBox();
        for (int x = (int) Math.floor(box.minX); x < Math.ceil(box.maxX); x++)
            for (int y = (int) Math.floor(box.minY); y < Math.ceil(box.maxY); y++)
                for (int z = (int) Math.floor(box.minZ); z < Math.ceil(box.maxZ); z++) {
                    BlockPos p = new BlockPos(x, y, z);
                    level.getBlockState(p).entityInside(level, p, this);
                }
    }

    // ---- life ----

    /** One game tick of this entity. */
    public void tick() { baseTick(); }

    /**
     * Only records last tick's position and rotation; Minecraft's baseTick also handles fire,
     * fluids, portals and fall distance.
     */
    public void baseTick() {
        xo = getX(); yo = getY(); zo = getZ();
        yRotO = yRot; xRotO = xRot;
    }

    public boolean isAlive() { return !isRemoved(); }
    public boolean isRemoved() { return removalReason != null; }
    public void remove(RemovalReason reason) { if (removalReason == null) removalReason = reason; }
    public void discard() { remove(RemovalReason.DISCARDED); }
    public void kill() { remove(RemovalReason.KILLED); }

    public void handleEntityEvent(byte id) {}

    public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

    // ---- flags ----

    public boolean isInvulnerable() { return invulnerable; }
    public void setInvulnerable(boolean b) { invulnerable = b; }
    public boolean isSilent() { return silent; }
    public boolean isSprinting() { return sprinting; }
    public boolean isShiftKeyDown() { return shiftKeyDown; }
    public void setShiftKeyDown(boolean b) { shiftKeyDown = b; }
    public void setPose(Pose pose) { this.pose = pose; }
    public boolean hasPose(Pose pose) { return this.pose == pose; }
    public boolean isCrouching() { return hasPose(Pose.CROUCHING); }

    // ---- names and data ----

    public boolean hasCustomName() { return customName != null; }
    @Nullable public Component getCustomName() { return customName; }
    public void setCustomName(@Nullable Component name) { this.customName = name; }
    public Component getName() { return customName != null ? customName : Component.translatable(type.getDescriptionId()); }
    public Component getDisplayName() { return getName(); }

    /** Forge: data that mods keep on the entity (saved with it under "ForgeData"). */
    public CompoundTag getPersistentData() {
        if (persistentData == null) persistentData = new CompoundTag();
        return persistentData;
    }

    public void sendSystemMessage(Component message) {}

    // ---- drops and sounds ----

    @Nullable public ItemEntity spawnAtLocation(ItemLike item) { return spawnAtLocation(new ItemStack(item), 0.0F); }

    @Nullable
    public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
        if (stack.isEmpty() || level.isClientSide) return null;
        ItemEntity item = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
        item.setDefaultPickUpDelay();
        // No Forge drop capture here: the item always goes straight into the level, while Forge
        // adds it to the captured drops when capture is on.
        level.addFreshEntity(item);
        return item;
    }

    public SoundSource getSoundSource() { return SoundSource.NEUTRAL; }

    public void playSound(SoundEvent sound, float volume, float pitch) {
        if (!isSilent()) level.playSound(null, getX(), getY(), getZ(), sound, getSoundSource(), volume, pitch);
    }

    /**
     * Coordinates print unrounded and the level is left out, where Minecraft rounds them to two
     * decimals and names the level.
     */
    @Override public String toString() { return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + getX() + ", y=" + getY() + ", z=" + getZ() + "]"; }

    public enum RemovalReason {
        KILLED(true), DISCARDED(true), UNLOADED_TO_CHUNK(false), UNLOADED_WITH_PLAYER(false), CHANGED_DIMENSION(false);
        private final boolean destroy;
        RemovalReason(boolean destroy) { this.destroy = destroy; }
    }
}
