// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: an animal: breeding food, love mode, breeding (Forge's BabyEntitySpawnEvent first).
package net.minecraft.world.entity.animal;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.BabyEntitySpawnEvent;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) { super(type, level); }

    public abstract boolean isFood(ItemStack stack);

    /** The breeding goal, which each vanilla animal registers among its goals. */
    @Override
    protected void registerGoals() { goalSelector.addGoal(2, new BreedGoal(this, 1.0)); }

    public boolean canFallInLove() { return inLove <= 0; }
    /**
     * The player is ignored; Minecraft stores it as the love cause, used when crediting the
     * breeding.
     */
    public void setInLove(@Nullable Player player) {
        inLove = 600;
        level().broadcastEntityEvent(this, (byte) 18);
    }
    public void setInLoveTime(int ticks) { inLove = ticks; }
    public int getInLoveTime() { return inLove; }
    public boolean isInLove() { return inLove > 0; }
    public void resetLove() { inLove = 0; }

    public boolean canMate(Animal other) {
        return other != this && other.getClass() == getClass() && isInLove() && other.isInLove();
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (getAge() != 0) inLove = 0;
        if (inLove > 0) inLove--;
    }

    protected void usePlayerItem(Player player, InteractionHand hand, ItemStack stack) {
        if (!player.isCreative()) stack.shrink(1);
    }

    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (isFood(stack)) {
            int age = getAge();
            if (!level().isClientSide && age == 0 && canFallInLove()) {
                usePlayerItem(player, hand, stack);
                setInLove(player);
                return InteractionResult.SUCCESS;
            }
            if (isBaby()) {
                usePlayerItem(player, hand, stack);
                ageUp((int) (-age / 20 * 0.1F));
                return InteractionResult.sidedSuccess(level().isClientSide);
            }
            if (level().isClientSide) return InteractionResult.CONSUME;
        }
        return super.mobInteract(player, hand);
    }

    /** Breeds with the mate: the Forge event may cancel or replace the child. */
    public void spawnChildFromBreeding(ServerLevel level, Animal mate) {
        AgeableMob child = getBreedOffspring(level, mate);
        BabyEntitySpawnEvent event = new BabyEntitySpawnEvent(this, mate, child);
        boolean cancelled = MinecraftForge.EVENT_BUS.post(event);
        child = event.getChild();
        if (cancelled) {
            setAge(6000); mate.setAge(6000);
            resetLove(); mate.resetLove();
            return;
        }
        if (child != null) {
            child.setBaby(true);
            child.moveTo(getX(), getY(), getZ(), 0.0F, 0.0F);
            finalizeSpawnChildFromBreeding(level, mate, child);
            level.addFreshEntity(child);
        }
    }

    /**
     * Unlike Minecraft, no experience orbs are dropped and no breeding statistic or advancement
     * trigger is recorded; only ages and love are reset.
     */
    public void finalizeSpawnChildFromBreeding(ServerLevel level, Animal mate, @Nullable AgeableMob child) {
        setAge(6000); mate.setAge(6000);
        resetLove(); mate.resetLove();
        level.broadcastEntityEvent(this, (byte) 18);
    }
}
