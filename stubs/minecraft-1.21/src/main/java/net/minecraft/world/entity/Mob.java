// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a mob: goals, navigation, look control, hand items.
package net.minecraft.world.entity;

import net.minecraft.core.NonNullList;
import net.minecraft.world.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.ai.control.LookControl;
import net.minecraft.world.entity.ai.goal.GoalSelector;
import net.minecraft.world.entity.ai.navigation.PathNavigation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    public final GoalSelector goalSelector = new GoalSelector();
    public final GoalSelector targetSelector = new GoalSelector();
    protected PathNavigation navigation;
    protected LookControl lookControl;
    private final NonNullList<ItemStack> handItems = NonNullList.withSize(2, ItemStack.EMPTY);
    private final NonNullList<ItemStack> armorItems = NonNullList.withSize(4, ItemStack.EMPTY);
    private boolean noAi;
    private boolean persistenceRequired;

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
        this.lookControl = new LookControl(this);
        this.navigation = createNavigation(level);
        if (level != null && !level.isClientSide) registerGoals();
    }

    public static AttributeSupplier.Builder createMobAttributes() { return LivingEntity.createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0); }

    protected void registerGoals() {}
    protected PathNavigation createNavigation(Level level) { return new PathNavigation(this, level); }
    public PathNavigation getNavigation() { return navigation; }
    public LookControl getLookControl() { return lookControl; }
    public boolean isNoAi() { return noAi; }
    public void setNoAi(boolean noAi) { this.noAi = noAi; }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) { case MAINHAND -> handItems.get(0); case OFFHAND -> handItems.get(1); default -> armorItems.get(slot.ordinal() - 2); };
    }

    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) { case MAINHAND -> handItems.set(0, stack); case OFFHAND -> handItems.set(1, stack); default -> armorItems.set(slot.ordinal() - 2, stack); }
    }

    @Override public void aiStep() { if (!isNoAi()) super.aiStep(); }

    @Override
    protected void serverAiStep() {
        if ((tickCount + getId()) % 2 != 0 && tickCount > 1) { // vanilla: goals are chosen every other tick
            targetSelector.tickRunningGoals(false);
            goalSelector.tickRunningGoals(false);
        } else {
            targetSelector.tick();
            goalSelector.tick();
        }
        // Only navigation and look control tick here; vanilla also ticks sensing, move control and
        // jump control and calls customServerAiStep.
        navigation.tick();
        lookControl.tick();
    }

    @Override
    public final InteractionResult interact(Player player, InteractionHand hand) {
        // Goes straight to mobInteract; vanilla first handles leads and other shared item uses.
        if (!isAlive()) return InteractionResult.PASS;
        return mobInteract(player, hand);
    }

    protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }
}
