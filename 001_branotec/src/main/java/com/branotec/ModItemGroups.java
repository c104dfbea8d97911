/*
 * Registers one creative-mode tab for the mod's items, placed after the vanilla combat tab and
 * showing the chicken coop as its icon. The icon and the contents are suppliers, so the item
 * handles are read only when the tab is built or displayed, after item registration.
 */
package com.branotec;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModItemGroups {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "branotec");

    /**
     * Registered under the id "branotec", while the shown title comes from the itemGroup.branotec
     * translation key.
     */
    public static final RegistryObject<CreativeModeTab> ANIMAL_OVERHAUL_TAB = CREATIVE_MODE_TABS.register("branotec",
            () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.branotec"))
                    .icon(() -> new ItemStack(ModItems.CHICKEN_COOP.get()))
                    .withTabsBefore(CreativeModeTabs.COMBAT)
                    .displayItems((parameters, output) -> {
                        // Items appear in the tab in exactly this order. An item registered in
                        // ModItems but not accepted here does not show in this tab.
                        output.accept(ModItems.CHICKEN_NEST.get());
                        output.accept(ModItems.CHICKEN_COOP.get());
                        output.accept(ModItems.CHICKEN_FEEDER.get());
                        output.accept(ModItems.CHICKEN_DRINKER.get());
                        output.accept(ModItems.FOOD_TROUGH.get());
                        output.accept(ModItems.WATER_TROUGH.get());
                        output.accept(ModItems.MUD_BUCKET.get());
                        output.accept(ModItems.DOG_FOOD_BOWL.get());
                        output.accept(ModItems.DOG_WATER_BOWL.get());
                        output.accept(ModItems.DOG_HOUSE.get());
                        output.accept(ModItems.DOG_BED.get());
                        output.accept(ModItems.ROOSTER_SPAWN_EGG.get());
                    })
                    .build()
    );
}
