// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge's hooks: the attributes mods gave their entity types.
package net.minecraftforge.common;

import java.util.*;

import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

public class ForgeHooks {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_ATTRIBUTES = new HashMap<>();

    public static Map<EntityType<? extends LivingEntity>, AttributeSupplier> getAttributesView() { return Collections.unmodifiableMap(FORGE_ATTRIBUTES); }

    /** Fires EntityAttributeCreationEvent on the mod bus and keeps what the mods put. */
    public static void modifyAttributes(net.minecraftforge.eventbus.api.IEventBus modBus) {
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> map = new HashMap<>();
        // Unlike Forge, fires no EntityAttributeModificationEvent after creation.
        modBus.post(new EntityAttributeCreationEvent(map));
        FORGE_ATTRIBUTES.putAll(map);
    }
}
