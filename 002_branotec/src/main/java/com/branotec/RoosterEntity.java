package com.branotec;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.passive.ChickenEntity;
import net.minecraft.world.World;

/**
 * The rooster: a male chicken. Its behaviour (mating with hens, fertile eggs,
 * extra drop) lives in AnimalBehaviorHandler.
 */
public class RoosterEntity extends ChickenEntity {

    public RoosterEntity(EntityType<? extends RoosterEntity> type, World world) {
        super(type, world);
    }

    public static AttributeModifierMap.MutableAttribute createAttributes() {
        return ChickenEntity.func_234187_eI_();
    }
}
