/*
 * Registers a single entity type, "rooster", classed as a creature, through a deferred register.
 */
package com.branotec;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registry for custom entities
 */
public class ModEntities {
    
    public static final DeferredRegister<EntityType<?>> ENTITIES = 
            DeferredRegister.create(ForgeRegistries.ENTITIES, "branotec");
    
    /**
     * The builder runs only once the entity registry fills; RoosterEntity::new is passed as the
     * factory that creates each rooster instance.
     */
    public static final RegistryObject<EntityType<RoosterEntity>> ROOSTER =
            ENTITIES.register("rooster",
                    () -> EntityType.Builder.func_220322_a(RoosterEntity::new, EntityClassification.CREATURE)
                            .func_220321_a(0.4F, 0.7F) // Width and height
                            .func_233606_a_(10)
                            .func_206830_a("rooster"));
}
