// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the vanilla cow.
package net.minecraft.world.entity.animal;

import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Cow extends Animal {
    private static final Set<Item> FOOD = Set.of(Items.WHEAT);

    /**
     * Only Animal's breeding goal is registered; Minecraft's cow also has panic, tempt and
     * wandering goals.
     */
    public Cow(EntityType<? extends Cow> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() { return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 10.0).add(Attributes.MOVEMENT_SPEED, 0.2F); }

    @Override public boolean isFood(ItemStack stack) { return FOOD.contains(stack.getItem()); }

    /** A bucket milks an adult cow; other items go to the animal's handling. */
    @Override
    protected InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (stack.is(Items.BUCKET) && !isBaby()) {
            // Milking plays no sound here, unlike Minecraft.
            player.setItemInHand(hand, ItemUtils.createFilledResult(stack, player, new ItemStack(Items.MILK_BUCKET)));
            return InteractionResult.sidedSuccess(level().isClientSide);
        }
        return super.mobInteract(player, hand);
    }

    @Override public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) { return (AgeableMob) getType().create(level); }
}
