// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a living entity: attributes, health, effects, hands; its tick posts Forge's LivingTickEvent.
package net.minecraft.world.entity;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
    protected boolean jumping;
    private float health;
    public float yBodyRot, yBodyRotO, yHeadRot, yHeadRotO;
    public int deathTime;
    protected boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        this.health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED);
    }

    @Nullable public AttributeInstance getAttribute(Holder<Attribute> a) { return attributes.getInstance(a); }
    public double getAttributeValue(Holder<Attribute> a) { return attributes.getValue(a); }

    // ---- health ----

    public float getHealth() { return health; }
    public void setHealth(float h) { this.health = Math.max(0, Math.min(getMaxHealth(), h)); }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void heal(float amount) { if (getHealth() > 0) setHealth(getHealth() + amount); }
    public boolean isDeadOrDying() { return health <= 0; }
    @Override public boolean isAlive() { return !isRemoved() && health > 0; }

    public boolean hurt(DamageSource source, float amount) {
        if (isInvulnerable() || level().isClientSide || isDeadOrDying()) return false;
        // Takes the full amount straight off health, with no armour, resistance, hurt cooldown or
        // Forge LivingAttackEvent and LivingHurtEvent, all of which vanilla Forge applies before
        // health drops.
        setHealth(health - amount);
        if (isDeadOrDying()) die(source);
        return true;
    }

    /** Dies (Forge's LivingDeathEvent first; cancelling it keeps the entity alive). */
    public void die(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        if (isRemoved() || dead) return;
        dead = true;
        // No loot, experience or kill credit is handled here, unlike in vanilla's die.
        level().broadcastEntityEvent(this, (byte) 3);
        setPose(Pose.DYING);
    }

    // ---- effects ----

    public boolean addEffect(MobEffectInstance effect) {
        // No canBeAffected check and no Forge effect events here, unlike vanilla addEffect.
        MobEffectInstance old = activeEffects.get(effect.getEffect());
        if (old == null) { activeEffects.put(effect.getEffect(), effect); return true; }
        return old.update(effect);
    }

    public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
    @Nullable public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }

    protected void tickEffects() {
        // Expired effects are simply dropped; vanilla also runs their removal callbacks, updates
        // attributes and posts Forge's expiry event.
        for (Iterator<MobEffectInstance> it = activeEffects.values().iterator(); it.hasNext(); ) if (!it.next().tick()) it.remove();
    }

    // ---- hands ----

    public abstract ItemStack getItemBySlot(EquipmentSlot slot);
    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);

    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    public boolean isBaby() { return false; }
    public void setJumping(boolean jumping) { this.jumping = jumping; }
    public float getSpeed() { return (float) getAttributeValue(Attributes.MOVEMENT_SPEED); }

    // ---- ticking ----

    /** One tick: Forge's LivingTickEvent (cancelling skips the tick), then movement and AI. */
    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) return;
        super.tick();
        aiStep();
        if (isDeadOrDying()) tickDeath();
    }

    protected void tickDeath() {
        if (++deathTime >= 20 && !level().isClientSide && !isRemoved()) remove(RemovalReason.KILLED);
    }

    public void aiStep() {
        tickEffects();
        if (!isDeadOrDying()) serverAiStep();
        Vec3 motion = getDeltaMovement();
        if (motion.lengthSqr() > 1.0E-7) move(MoverType.SELF, motion);
        else checkInsideBlocks();
        setDeltaMovement(getDeltaMovement().multiply(0.546, 0.98, 0.546));
    }

    protected void serverAiStep() {}
}
