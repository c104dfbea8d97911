package com.branotec;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.level.Level;

/**
 * The rooster: a male chicken. Its behaviour (mating with hens, fertile eggs,
 * extra drop) lives in AnimalBehaviorHandler.
 * Its attributes are the chicken's: Chicken.createAttributes().
 */
public class RoosterEntity extends Chicken {

    public RoosterEntity(EntityType<? extends RoosterEntity> type, Level world) {
        super(type, world);
    }
}
