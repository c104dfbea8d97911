// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the vanilla rabbit.
package net.minecraft.world.entity.animal;

import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Rabbit extends Animal {
    private static final Set<Item> FOOD = Set.of(Items.CARROT, Items.GOLDEN_CARROT, Items.DANDELION);

    public Rabbit(EntityType<? extends Rabbit> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() { return Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 3.0).add(Attributes.MOVEMENT_SPEED, 0.3F); }

    @Override public boolean isFood(ItemStack stack) { return FOOD.contains(stack.getItem()); }

    /**
     * Gives a plain rabbit; vanilla also sets the kit's variant from a parent or the biome.
     */
    @Override public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) { return (AgeableMob) getType().create(level); }
}
