// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the vanilla chicken.
package net.minecraft.world.entity.animal;

import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Chicken extends Animal {
    /**
     * Minecraft's chicken food also includes torchflower seeds and pitcher pods.
     */
    private static final Set<Item> FOOD = Set.of(Items.WHEAT_SEEDS, Items.MELON_SEEDS, Items.PUMPKIN_SEEDS, Items.BEETROOT_SEEDS);
    /** Ticks until the next egg is laid. */
    public int eggTime;

    public Chicken(EntityType<? extends Chicken> type, Level level) {
        super(type, level);
        this.eggTime = random.nextInt(6000) + 6000;
    }

    /** Lays an egg every 5-10 minutes (adults only). */
    @Override
    public void aiStep() {
        super.aiStep();
        // No chicken-jockey check here, and no flapping or slow falling as in Minecraft.
        if (!level().isClientSide && isAlive() && !isBaby() && --eggTime <= 0) {
            playSound(net.minecraft.sounds.SoundEvents.CHICKEN_EGG, 1.0F, (random.nextFloat() - random.nextFloat()) * 0.2F + 1.0F);
            spawnAtLocation(Items.EGG);
            eggTime = random.nextInt(6000) + 6000;
        }
    }

    public static AttributeSupplier.Builder createAttributes() { return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 4.0).add(Attributes.MOVEMENT_SPEED, 0.25); }

    @Override public boolean isFood(ItemStack stack) { return FOOD.contains(stack.getItem()); }

    @Override public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) { return (AgeableMob) getType().create(level); }
}
