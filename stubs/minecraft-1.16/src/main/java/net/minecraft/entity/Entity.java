// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an entity: position, motion, UUID, name, persistent data; plain movement with gravity over the ground.
package net.minecraft.entity;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public abstract class Entity {
    private final EntityType<?> type;
    public World field_70170_p;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70126_B;
    public float field_70143_R;
    public boolean removed;
    protected final Random rand;
    private double posX;
    private double posY;
    private double posZ;
    private Vector3d motion = Vector3d.field_186680_a;
    private boolean onGround;
    private boolean invulnerable;
    private boolean sneaking;
    private boolean sprinting;
    private UUID uniqueID;
    @Nullable
    private ITextComponent customName;
    @Nullable
    private CompoundNBT persistentData;

    public Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
        this.rand = new Random(world != null ? world.field_73012_v.nextLong() : new Random().nextLong());
        long most = rand.nextLong() & ~0xF000L | 0x4000L;
        long least = rand.nextLong() & 0x3FFFFFFFFFFFFFFFL | 0x8000000000000000L;
        this.uniqueID = new UUID(most, least);
    }

    public EntityType<?> func_200600_R() {
        return type;
    }

    public UUID func_110124_au() {
        return uniqueID;
    }

    public void setUniqueId(UUID id) {
        this.uniqueID = id;
    }

    public double func_226277_ct_() {
        return posX;
    }

    public double func_226278_cu_() {
        return posY;
    }

    public double func_226281_cx_() {
        return posZ;
    }

    public double func_226282_d_(double scale) {
        return posX + getWidth() * (2.0D * rand.nextDouble() - 1.0D) * scale;
    }

    public double func_226287_g_(double scale) {
        return posZ + getWidth() * (2.0D * rand.nextDouble() - 1.0D) * scale;
    }

    public Vector3d func_213303_ch() {
        return new Vector3d(posX, posY, posZ);
    }

    public BlockPos func_233580_cy_() {
        return new BlockPos(posX, posY, posZ);
    }

    public void func_70107_b(double x, double y, double z) {
        this.posX = x;
        this.posY = y;
        this.posZ = z;
    }

    public void func_70012_b(double x, double y, double z, float yaw, float pitch) {
        func_70107_b(x, y, z);
        this.field_70177_z = yaw;
        this.field_70125_A = pitch;
        this.field_70126_B = yaw;
    }

    public Direction getHorizontalFacing() {
        return Direction.fromAngle(field_70177_z);
    }

    public Vector3d func_213322_ci() {
        return motion;
    }

    public void func_213317_d(Vector3d motion) {
        this.motion = motion;
    }

    public void func_213293_j(double x, double y, double z) {
        func_213317_d(new Vector3d(x, y, z));
    }

    public boolean func_233570_aj_() {
        return onGround;
    }

    public void func_230245_c_(boolean onGround) {
        this.onGround = onGround;
    }

    public float getWidth() {
        return type.getWidth();
    }

    public float getHeight() {
        return type.getHeight();
    }

    public AxisAlignedBB func_174813_aQ() {
        double w = getWidth() / 2.0D;
        return new AxisAlignedBB(posX - w, posY, posZ - w, posX + w, posY + getHeight(), posZ + w);
    }

    public double func_70092_e(double x, double y, double z) {
        double dx = posX - x;
        double dy = posY - y;
        double dz = posZ - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double func_195048_a(Vector3d v) {
        return func_70092_e(v.field_72450_a, v.field_72448_b, v.field_72449_c);
    }

    public double func_70068_e(Entity e) {
        return func_70092_e(e.posX, e.posY, e.posZ);
    }

    public boolean func_70089_S() {
        return !removed;
    }

    public void func_70106_y() {
        removed = true;
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public void func_184224_h(boolean invulnerable) {
        this.invulnerable = invulnerable;
    }

    public boolean func_213453_ef() {
        return sneaking;
    }

    public void setSneaking(boolean sneaking) {
        this.sneaking = sneaking;
    }

    /**
     * Nothing here sets sprinting, so this stays false; Minecraft reads a synced flag that
     * setSprinting sets.
     */
    public boolean func_70051_ag() {
        return sprinting;
    }

    public boolean func_145818_k_() {
        return customName != null;
    }

    @Nullable
    public ITextComponent func_200201_e() {
        return customName;
    }

    public void func_200203_b(@Nullable ITextComponent name) {
        this.customName = name;
    }

    /** Forge: data kept with the entity for mods. */
    public CompoundNBT getPersistentData() {
        if (persistentData == null) persistentData = new CompoundNBT();
        return persistentData;
    }

    public void func_145747_a(ITextComponent message, UUID sender) {
    }

    public SoundCategory getSoundCategory() {
        return SoundCategory.NEUTRAL;
    }

    /** Plays a sound at this entity (the Forge PlaySoundAtEntityEvent may cancel it). */
    public void playSound(SoundEvent sound, float volume, float pitch) {
        field_70170_p.playMovingSound(null, this, sound, getSoundCategory(), volume, pitch);
    }

    @Nullable
    public ItemEntity func_199703_a(IItemProvider item) {
        return entityDropItem(new ItemStack(item), 0.0F);
    }

    @Nullable
    public ItemEntity entityDropItem(ItemStack stack, float offsetY) {
        // No pickup delay is set; Minecraft calls setDefaultPickupDelay on the item before adding
        // it to the world.
        if (stack.func_190926_b() || field_70170_p.field_72995_K) return null;
        ItemEntity item = new ItemEntity(field_70170_p, posX, posY + offsetY, posZ, stack);
        field_70170_p.func_217376_c(item);
        return item;
    }

    /**
     * Moves on every tick; Minecraft's Entity.tick only runs baseTick, and movement comes from
     * each subclass.
     */
    public void tick() {
        field_70126_B = field_70177_z;
        move();
    }

    /** Moves by the motion; lands on the ground below (blocks' collision shapes, or the world floor at y=0). */
    protected void move() {
        Vector3d m = motion;
        // Only a ground height below is found; Minecraft sweeps the bounding box against block
        // shapes on all three axes, so walls stop nothing here.
        double ground = field_70170_p.getGroundHeight(posX, posY, posZ);
        double y = posY + m.field_72448_b;
        boolean landed = y <= ground && m.field_72448_b <= 0.0D;
        if (landed) {
            y = ground;
            if (field_70143_R > 0.0F) onLivingFall(field_70143_R);
            field_70143_R = 0.0F;
        } else if (y < posY) {
            field_70143_R += (float) (posY - y);
        }
        func_70107_b(posX + m.field_72450_a, y, posZ + m.field_72449_c);
        onGround = landed;
        // Gravity, drag and a fixed ground friction of 0.546 (slipperiness 0.6 times 0.91) apply
        // to every entity here; Minecraft applies them in each entity's own travel or tick code.
        double friction = landed ? 0.546D : 0.91D;
        motion = new Vector3d(m.field_72450_a * friction, landed ? 0.0D : (m.field_72448_b - 0.08D) * 0.98D, m.field_72449_c * friction);
        doBlockCollisions();
    }

    /** Lets every block this entity is in act on it (onEntityCollision). */
    protected void doBlockCollisions() {
        AxisAlignedBB bb = func_174813_aQ();
        BlockPos from = new BlockPos(bb.minX + 0.001D, bb.minY + 0.001D, bb.minZ + 0.001D);
        BlockPos to = new BlockPos(bb.maxX - 0.001D, bb.maxY - 0.001D, bb.maxZ - 0.001D);
        for (int x = from.func_177958_n(); x <= to.func_177958_n(); x++) {
            for (int y = from.func_177956_o(); y <= to.func_177956_o(); y++) {
                for (int z = from.func_177952_p(); z <= to.func_177952_p(); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    field_70170_p.func_180495_p(pos).onEntityCollision(field_70170_p, pos, this);
                }
            }
        }
    }

    public void onLivingFall(float distance) {
    }

    /** A player's right-click on this entity, after the Forge EntityInteract event let it through. */
    public ActionResultType processInitialInteract(PlayerEntity player, Hand hand) {
        return ActionResultType.PASS;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + uniqueID + " at " + func_213303_ch() + "]";
    }
}
