// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the base of horses, donkeys, mules and llamas.
package net.minecraft.world.entity.animal.horse;

import java.util.Set;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal {
    private static final Set<Item> FOOD = Set.of(Items.WHEAT, Items.SUGAR, Items.HAY_BLOCK, Items.APPLE, Items.GOLDEN_CARROT, Items.GOLDEN_APPLE);
    private boolean tamed;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createBaseHorseAttributes() {
        // Jump strength stays at 0.42, where vanilla sets 0.7.
        return Mob.createMobAttributes().add(Attributes.JUMP_STRENGTH).add(Attributes.MAX_HEALTH, 53.0).add(Attributes.MOVEMENT_SPEED, 0.225F);
    }

    @Override public boolean isFood(ItemStack stack) { return FOOD.contains(stack.getItem()); }
}
