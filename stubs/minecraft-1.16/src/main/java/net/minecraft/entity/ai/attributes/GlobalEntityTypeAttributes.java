// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the attribute maps of living entity types (vanilla here, mod ones from EntityAttributeCreationEvent).
package net.minecraft.entity.ai.attributes;

import java.util.*;

import net.minecraft.entity.*;
import net.minecraft.entity.passive.ChickenEntity;

public class GlobalEntityTypeAttributes {
    private static final Map<EntityType<? extends LivingEntity>, AttributeModifierMap> ATTRIBUTES = new HashMap<>();

    static {
        put(EntityType.field_200795_i, ChickenEntity.func_234187_eI_().func_233813_a_());
        put(EntityType.field_200784_X, mob(10.0D, 0.25D));
        put(EntityType.field_200796_j, mob(10.0D, 0.2D));
        put(EntityType.field_200737_ac, mob(8.0D, 0.23D));
        put(EntityType.field_200736_ab, mob(3.0D, 0.3D));
        // Fixed health and speed; Minecraft's horse and donkey maps also hold jump strength, and
        // each spawned one gets randomised values.
        put(EntityType.field_200762_B, mob(22.0D, 0.225D));
        put(EntityType.field_200798_l, mob(15.0D, 0.175D));
        put(EntityType.field_200779_S, mob(15.0D, 0.175D));
        put(EntityType.field_200769_I, mob(22.0D, 0.175D));
        put(EntityType.MOOSHROOM, mob(10.0D, 0.2D));
        put(EntityType.WOLF, mob(8.0D, 0.3D));
        put(EntityType.PLAYER, mob(20.0D, 0.1D));
    }

    private static AttributeModifierMap mob(double health, double speed) {
        return MobEntity.registerAttributes().createMutableAttribute(Attributes.MAX_HEALTH, health)
                .createMutableAttribute(Attributes.MOVEMENT_SPEED, speed).func_233813_a_();
    }

    public static AttributeModifierMap getAttributesForEntity(EntityType<? extends LivingEntity> type) {
        AttributeModifierMap map = ATTRIBUTES.get(type);
        if (map == null) throw new IllegalStateException("No attributes registered for entity type " + type);
        return map;
    }

    public static boolean doesEntityHaveAttributes(EntityType<?> type) {
        return ATTRIBUTES.containsKey(type);
    }

    public static void put(EntityType<? extends LivingEntity> type, AttributeModifierMap map) {
        ATTRIBUTES.put(type, map);
    }
}
