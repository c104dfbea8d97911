/*
 * Declares the item registry under the "branotec" namespace and one deferred entry per item: ten
 * block items wrapping blocks from ModBlocks, a bucket built on ModFluids.LIQUID_MUD, and a spawn
 * egg for ModEntities.ROOSTER. Each entry is a supplier, so the ModBlocks get() calls and the item
 * constructors run only when the registry invokes the supplier, not when this class loads. Every
 * item passes ModItemGroups.ANIMAL_OVERHAUL to the same func_200916_a property call.
 */
package com.branotec;

import net.minecraft.item.BlockItem;
import net.minecraft.item.BucketItem;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraftforge.common.ForgeSpawnEggItem;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public class ModItems {

    /**
     * Every register call below adds to this one list, and the string each passes, such as
     * "chicken_nest", becomes the path of that item's name under the "branotec" namespace.
     */
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, "branotec");

    /**
     * The block is fetched with get() inside the supplier because a ModBlocks entry holds its
     * value only after blocks have been registered; calling get() while this field is being
     * initialised would fail.
     */
    public static final RegistryObject<Item> CHICKEN_NEST = ITEMS.register("chicken_nest",
            () -> new BlockItem(ModBlocks.CHICKEN_NEST.get(),
                    new Item.Properties().func_200916_a(ModItemGroups.ANIMAL_OVERHAUL)));

    public static final RegistryObject<Item> CHICKEN_COOP = ITEMS.register("chicken_coop",
            () -> new BlockItem(ModBlocks.CHICKEN_COOP.get(),
                    new Item.Properties().func_200916_a(ModItemGroups.ANIMAL_OVERHAUL)));

    public static final RegistryObject<Item> CHICKEN_FEEDER = ITEMS.register("chicken_feeder",
            () -> new BlockItem(ModBlocks.CHICKEN_FEEDER.get(),
                    new Item.Properties().func_200916_a(ModItemGroups.ANIMAL_OVERHAUL)));

    public static final RegistryObject<Item> CHICKEN_DRINKER = ITEMS.register("chicken_drinker",
            () -> new BlockItem(ModBlocks.CHICKEN_DRINKER.get(),
                    new Item.Properties().func_200916_a(ModItemGroups.ANIMAL_OVERHAUL)));

    public static final RegistryObject<Item> FOOD_TROUGH = ITEMS.register("food_trough",
            () -> new BlockItem(ModBlocks.FOOD_TROUGH.get(),
                    new Item.Properties().func_200916_a(ModItemGroups.ANIMAL_OVERHAUL)));

    public static final RegistryObject<Item> WATER_TROUGH = ITEMS.register("water_trough",
            () -> new BlockItem(ModBlocks.WATER_TROUGH.get(),
                    new Item.Properties().func_200916_a(ModItemGroups.ANIMAL_OVERHAUL)));

    /**
     * Unlike the block items, the bucket receives ModFluids.LIQUID_MUD as it stands, with no get()
     * call, and its properties chain func_200919_a with Items.field_151133_ar and func_200917_a(1)
     * before the group call.
     */
    public static final RegistryObject<Item> MUD_BUCKET = ITEMS.register("mud_bucket",
            () -> new BucketItem(ModFluids.LIQUID_MUD,
                    new Item.Properties().func_200919_a(Items.field_151133_ar).func_200917_a(1)
                            .func_200916_a(ModItemGroups.ANIMAL_OVERHAUL)));

    public static final RegistryObject<Item> DOG_FOOD_BOWL = ITEMS.register("dog_food_bowl",
            () -> new BlockItem(ModBlocks.DOG_FOOD_BOWL.get(),
                    new Item.Properties().func_200916_a(ModItemGroups.ANIMAL_OVERHAUL)));

    public static final RegistryObject<Item> DOG_WATER_BOWL = ITEMS.register("dog_water_bowl",
            () -> new BlockItem(ModBlocks.DOG_WATER_BOWL.get(),
                    new Item.Properties().func_200916_a(ModItemGroups.ANIMAL_OVERHAUL)));

    public static final RegistryObject<Item> DOG_HOUSE = ITEMS.register("dog_house",
            () -> new BlockItem(ModBlocks.DOG_HOUSE.get(),
                    new Item.Properties().func_200916_a(ModItemGroups.ANIMAL_OVERHAUL)));

    public static final RegistryObject<Item> DOG_BED = ITEMS.register("dog_bed",
            () -> new BlockItem(ModBlocks.DOG_BED.get(),
                    new Item.Properties().func_200916_a(ModItemGroups.ANIMAL_OVERHAUL)));

    /**
     * ModEntities.ROOSTER is also passed as it stands, without get(), followed by the egg's two
     * colour ints.
     */
    public static final RegistryObject<Item> ROOSTER_SPAWN_EGG = ITEMS.register("rooster_spawn_egg",
            () -> new ForgeSpawnEggItem(ModEntities.ROOSTER, 0x1F1F1F, 0xFF0000,
                    new Item.Properties().func_200916_a(ModItemGroups.ANIMAL_OVERHAUL)));
}
