// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the attributes of each living entity type (vanilla ones, then those mods added through EntityAttributeCreationEvent).
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.animal.*;
import net.minecraft.world.entity.animal.horse.*;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.ForgeHooks;

public class DefaultAttributes {
    /**
     * Only these twelve types are listed, whereas vanilla lists every living type, so getSupplier
     * throws for any other type not added through Forge's event.
     */
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS = Map.ofEntries(
            Map.entry(EntityType.CHICKEN, Chicken.createAttributes().build()),
            Map.entry(EntityType.COW, Cow.createAttributes().build()),
            Map.entry(EntityType.DONKEY, AbstractHorse.createBaseHorseAttributes().build()),
            Map.entry(EntityType.HORSE, AbstractHorse.createBaseHorseAttributes().build()),
            Map.entry(EntityType.LLAMA, Llama.createAttributes().build()),
            Map.entry(EntityType.MOOSHROOM, Cow.createAttributes().build()),
            Map.entry(EntityType.MULE, AbstractHorse.createBaseHorseAttributes().build()),
            Map.entry(EntityType.PIG, Pig.createAttributes().build()),
            Map.entry(EntityType.PLAYER, Player.createAttributes().build()),
            Map.entry(EntityType.RABBIT, Rabbit.createAttributes().build()),
            Map.entry(EntityType.SHEEP, Sheep.createAttributes().build()),
            Map.entry(EntityType.WOLF, Wolf.createAttributes().build()));

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier s = ForgeHooks.getAttributesView().getOrDefault(type, SUPPLIERS.get(type));
        if (s == null) throw new IllegalStateException("No attributes for " + type);
        return s;
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIERS.containsKey(type) || ForgeHooks.getAttributesView().containsKey(type);
    }
}
