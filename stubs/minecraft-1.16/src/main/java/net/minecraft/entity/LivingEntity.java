// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a living entity: health, attributes, held items, effects; posts the Forge living tick and death events.
package net.minecraft.entity;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.entity.ai.attributes.*;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.*;
import net.minecraft.util.*;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.*;

public abstract class LivingEntity extends Entity {
    protected boolean field_70703_bu;
    public float field_70758_at;
    public float field_70759_as;
    public float field_70760_ar;
    public float field_70761_aq;
    private final AttributeModifierMap attributes;
    private float health;
    private final ItemStack[] handItems = {ItemStack.field_190927_a, ItemStack.field_190927_a};
    private final Map<Effect, EffectInstance> activeEffects = new LinkedHashMap<>();

    protected LivingEntity(EntityType<? extends LivingEntity> type, World world) {
        super(type, world);
        this.attributes = GlobalEntityTypeAttributes.getAttributesForEntity(type);
        this.health = func_110138_aP();
    }

    public double getAttributeValue(Attribute attribute) {
        return attributes.getAttributeValue(attribute);
    }

    public float func_110138_aP() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float func_110143_aJ() {
        return health;
    }

    public void func_70606_j(float health) {
        this.health = Math.max(0.0F, Math.min(health, func_110138_aP()));
    }

    public void func_70691_i(float amount) {
        // No Forge LivingHealEvent is posted, unlike Minecraft, so nothing can change or cancel a
        // heal.
        if (health > 0.0F) func_70606_j(health + amount);
    }

    @Override
    public boolean func_70089_S() {
        return !removed && health > 0.0F;
    }

    public boolean func_70631_g_() {
        return false;
    }

    public float getRenderScale() {
        return func_70631_g_() ? 0.5F : 1.0F;
    }

    @Override
    public float getWidth() {
        return super.getWidth() * getRenderScale();
    }

    @Override
    public float getHeight() {
        return super.getHeight() * getRenderScale();
    }

    public ItemStack func_184586_b(Hand hand) {
        return handItems[hand.ordinal()];
    }

    public void func_184611_a(Hand hand, ItemStack stack) {
        handItems[hand.ordinal()] = stack;
    }

    public void func_70637_d(boolean jumping) {
        this.field_70703_bu = jumping;
    }

    public boolean func_195064_c(EffectInstance effect) {
        EffectInstance current = activeEffects.get(effect.getPotion());
        if (current == null) {
            activeEffects.put(effect.getPotion(), effect);
            return true;
        }
        return current.combine(effect);
    }

    public boolean func_70644_a(Effect effect) {
        return activeEffects.containsKey(effect);
    }

    @Nullable
    public EffectInstance getActivePotionEffect(Effect effect) {
        return activeEffects.get(effect);
    }

    /** Damage; at zero health the entity dies (unless LivingDeathEvent is canceled). */
    public boolean attackEntityFrom(DamageSource source, float amount) {
        // Damage lands in full on every call: there is no armor, no effect reduction, no hurt-time
        // immunity and no Forge attack or hurt event, all of which Minecraft applies.
        if (isInvulnerable() || field_70170_p.field_72995_K || health <= 0.0F) return false;
        func_70606_j(health - amount);
        if (health <= 0.0F) onDeath(source);
        return true;
    }

    public void onDeath(DamageSource source) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) return;
        // Removes the entity at once and drops nothing; Minecraft marks it dead, drops its loot
        // and removes it after a 20-tick death animation.
        func_70106_y();
    }

    @Override
    public void onLivingFall(float distance) {
        int damage = (int) Math.ceil(distance - 3.0F);
        if (damage > 0) attackEntityFrom(DamageSource.FALL, damage);
    }

    @Override
    public void tick() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        if (removed) return;
        super.tick();
        field_70760_ar = field_70761_aq;
        field_70758_at = field_70759_as;
        livingTick();
    }

    protected void livingTick() {
        activeEffects.values().removeIf(e -> !e.tick());
    }
}
