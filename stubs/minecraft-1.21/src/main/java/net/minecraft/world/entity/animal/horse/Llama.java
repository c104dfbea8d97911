// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the vanilla llama.
package net.minecraft.world.entity.animal.horse;

import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Llama extends AbstractHorse {
    private static final Set<Item> FOOD = Set.of(Items.WHEAT, Items.HAY_BLOCK);

    public Llama(EntityType<? extends Llama> type, Level level) { super(type, level); }

    public static AttributeSupplier.Builder createAttributes() { return createBaseHorseAttributes().add(Attributes.MAX_HEALTH, 22.0).add(Attributes.MOVEMENT_SPEED, 0.175F); }

    @Override public boolean isFood(ItemStack stack) { return FOOD.contains(stack.getItem()); }

    /**
     * Gives a plain llama; vanilla also sets the young llama's strength and variant from its
     * parents.
     */
    @Override public AgeableMob getBreedOffspring(ServerLevel level, AgeableMob partner) { return EntityType.LLAMA.create(level); }
}
