// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the vanilla sheep.
package net.minecraft.world.entity.animal;

import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Sheep extends Animal {
    private static final Set<Item> FOOD = Set.of(Items.WHEAT);
    private boolean sheared;

    public boolean isSheared() { return sheared; }
    public void setSheared(boolean sheared) { this.sheared = sheared; }

    public Sheep(EntityType<? extends Sheep> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() { return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 8.0).add(Attributes.MOVEMENT_SPEED, 0.23F); }

    @Override public boolean isFood(ItemStack stack) { return FOOD.contains(stack.getItem()); }

    /** Shears take the wool of an adult, unsheared sheep. */
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        if (player.getItemInHand(hand).is(Items.SHEARS) && !isSheared() && !isBaby()) {
            // Only the flag is set: no wool drops and the shears take no damage, unlike
            // Minecraft's shearing, which drops one to three wool.
            if (!level().isClientSide) setSheared(true);
            return InteractionResult.sidedSuccess(level().isClientSide);
        }
        return super.mobInteract(player, hand);
    }

    @Override public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) { return (AgeableMob) getType().create(level); }
}
