// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a mob: goals, navigation, look control, AI switch, ambient sounds.
package net.minecraft.entity;

import javax.annotation.Nullable;

import net.minecraft.entity.ai.attributes.*;
import net.minecraft.entity.ai.controller.LookController;
import net.minecraft.entity.ai.goal.GoalSelector;
import net.minecraft.pathfinding.PathNavigator;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;

/**
 * Health and speed only; Minecraft's mob map also has follow range, armour and more.
 */
public abstract class MobEntity extends LivingEntity {
    public final GoalSelector field_70714_bg = new GoalSelector();
    private final PathNavigator navigator;
    private final LookController lookController;
    private boolean noAI;
    private int livingSoundTime;

    protected MobEntity(EntityType<? extends MobEntity> type, World world) {
        super(type, world);
        this.navigator = new PathNavigator(this);
        this.lookController = new LookController(this);
        registerGoals();
    }

    public static AttributeModifierMap.MutableAttribute registerAttributes() {
        return AttributeModifierMap.createMutableAttribute().createMutableAttribute(Attributes.MAX_HEALTH).createMutableAttribute(Attributes.MOVEMENT_SPEED);
    }

    protected void registerGoals() {
    }

    public boolean func_175446_cd() {
        return noAI;
    }

    public void func_94061_f(boolean disable) {
        this.noAI = disable;
    }

    public PathNavigator func_70661_as() {
        return navigator;
    }

    public LookController func_70671_ap() {
        return lookController;
    }

    @Nullable
    protected SoundEvent getAmbientSound() {
        return null;
    }

    @Override
    protected void livingTick() {
        super.livingTick();
        if (func_70089_S() && rand.nextInt(1000) < livingSoundTime++) {
            livingSoundTime = -80;
            SoundEvent sound = getAmbientSound();
            // Fixed volume and pitch 1; Minecraft randomises the pitch.
            if (sound != null) playSound(sound, 1.0F, 1.0F);
        }
        if (!noAI) {
            field_70714_bg.tick();
            navigator.tick();
            lookController.tick();
        }
    }
}
