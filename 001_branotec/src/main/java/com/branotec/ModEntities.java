/*
 * Registers the rooster entity type in the "branotec" namespace through a Forge deferred register,
 * so the type is built only when registries load.
 */
package com.branotec;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEntities {
    public static final DeferredRegister<EntityType<?>> ENTITIES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "branotec");

    /**
     * The hitbox is 0.4 blocks wide and 0.7 tall, and clients track the rooster within 10 chunks.
     */
    public static final RegistryObject<EntityType<RoosterEntity>> ROOSTER =
            ENTITIES.register("rooster", () -> EntityType.Builder.of(RoosterEntity::new, MobCategory.CREATURE)
                    .sized(0.4F, 0.7F)
                    .clientTrackingRange(10)
                    .build("rooster"));
}
