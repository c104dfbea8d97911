// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the vanilla wolf (tameable; tame wolves have 40 health).
package net.minecraft.world.entity.animal;

import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
    private static final Set<Item> FOOD = Set.of(Items.BEEF, Items.CHICKEN, Items.COOKED_BEEF, Items.COOKED_CHICKEN, Items.COOKED_MUTTON,
            Items.COOKED_PORKCHOP, Items.COOKED_RABBIT, Items.MUTTON, Items.PORKCHOP, Items.RABBIT, Items.ROTTEN_FLESH,
            Items.COD, Items.COOKED_COD, Items.SALMON, Items.COOKED_SALMON);

    public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.3F).add(Attributes.MAX_HEALTH, 8.0).add(Attributes.ATTACK_DAMAGE, 4.0);
    }

    @Override
    protected void applyTamingSideEffects() {
        getAttribute(Attributes.MAX_HEALTH).setBaseValue(isTame() ? 40.0 : 8.0);
        if (isTame()) setHealth(getMaxHealth());
    }

    @Override public boolean isFood(ItemStack stack) { return FOOD.contains(stack.getItem()); }

    @Override
    public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) {
        Wolf pup = EntityType.WOLF.create(level);
        // The pup inherits no variant or collar colour from either parent, unlike Minecraft.
        if (pup != null && isTame()) { pup.setOwnerUUID(getOwnerUUID()); pup.setTame(true, true); }
        return pup;
    }
}
