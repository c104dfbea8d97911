/*
 * Registers two menu types under "branotec" through a deferred register, each built with
 * IForgeContainerType.create from a constructor reference.
 */
package com.branotec;

import net.minecraft.inventory.container.ContainerType;
import net.minecraftforge.common.extensions.IForgeContainerType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registry for mod containers (GUIs)
 */
public class ModContainers {
    
    /**
     * Like the other deferred registers, it has to be attached to the mod event bus before these
     * handles resolve.
     */
    public static final DeferredRegister<ContainerType<?>> CONTAINERS = 
            DeferredRegister.create(ForgeRegistries.CONTAINERS, "branotec");
    
    /**
     * IForgeContainerType.create takes a factory of window id, player inventory and PacketBuffer,
     * so the referenced constructor has to accept those three; the buffer carries extra data sent
     * when the menu opens.
     */
    public static final RegistryObject<ContainerType<ContainerChickenFeeder>> CHICKEN_FEEDER_CONTAINER = 
            CONTAINERS.register("chicken_feeder", 
                    () -> IForgeContainerType.create(ContainerChickenFeeder::new));
    
    public static final RegistryObject<ContainerType<ContainerDogFoodBowl>> DOG_FOOD_BOWL_CONTAINER = 
            CONTAINERS.register("dog_food_bowl",
                    () -> IForgeContainerType.create(ContainerDogFoodBowl::new));
    
}
