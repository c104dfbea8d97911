/*
 * Registers the menu types for the chicken feeder and the dog food bowl, each built by
 * IForgeMenuType from that menu class's buffer-reading constructor.
 */
package com.branotec;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModContainers {
    /**
     * A second register for the same registry and namespace, separate from
     * ContainerFoodTrough.CONTAINERS, which also needs attaching to the mod event bus.
     */
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, "branotec");

    public static final RegistryObject<MenuType<ContainerChickenFeeder>> CHICKEN_FEEDER_CONTAINER =
            CONTAINERS.register("chicken_feeder", () -> IForgeMenuType.create(ContainerChickenFeeder::new));

    public static final RegistryObject<MenuType<ContainerDogFoodBowl>> DOG_FOOD_BOWL_CONTAINER =
            CONTAINERS.register("dog_food_bowl", () -> IForgeMenuType.create(ContainerDogFoodBowl::new));
}
