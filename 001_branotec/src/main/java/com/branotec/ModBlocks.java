/*
 * Registers the mod's blocks and their block entity types under the "branotec" namespace through
 * two deferred registers. Each block entity type is built lazily from its constructor and its
 * block's RegistryObject, so the block is looked up only when the type is created during
 * registration. The liquid mud block is built here from explicit properties and tied to the mud
 * fluid. All other blocks take only their registry name.
 */
package com.branotec;

import java.util.Objects;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    /**
     * Both registers must be attached to the mod event bus, or none of the RegistryObjects below
     * will resolve.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "branotec");
    public static final DeferredRegister<BlockEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "branotec");

    public static final RegistryObject<Block> CHICKEN_NEST = BLOCKS.register("chicken_nest", () -> new BlockChickenNest("chicken_nest"));
    public static final RegistryObject<Block> CHICKEN_COOP = BLOCKS.register("chicken_coop", () -> new BlockChickenCoop("chicken_coop"));
    public static final RegistryObject<Block> CHICKEN_FEEDER = BLOCKS.register("chicken_feeder", () -> new BlockChickenFeeder("chicken_feeder"));
    public static final RegistryObject<Block> CHICKEN_DRINKER = BLOCKS.register("chicken_drinker", () -> new BlockChickenDrinker("chicken_drinker"));
    public static final RegistryObject<Block> FOOD_TROUGH = BLOCKS.register("food_trough", () -> new BlockFoodTrough("food_trough"));
    public static final RegistryObject<Block> WATER_TROUGH = BLOCKS.register("water_trough", () -> new BlockWaterTrough("water_trough"));
    /**
     * Typed as BlockMudFluid so callers get the concrete class without a cast. The properties make
     * it replaceable by placed blocks, let entities pass through it, give it strength 100, and
     * make it drop nothing when broken.
     */
    public static final RegistryObject<BlockMudFluid> MUD_FLUID_BLOCK = BLOCKS.register("liquid_mud", () -> 
        new BlockMudFluid(ModFluids.LIQUID_MUD, 
            BlockBehaviour.Properties.of()
                .mapColor(MapColor.DIRT)
                .replaceable()
                .noCollission()
                .strength(100.0f)
                .noLootTable()));

    public static final RegistryObject<Block> DOG_FOOD_BOWL = BLOCKS.register("dog_food_bowl", () -> new BlockDogFoodBowl("dog_food_bowl"));
    public static final RegistryObject<Block> DOG_WATER_BOWL = BLOCKS.register("dog_water_bowl", () -> new BlockDogWaterBowl("dog_water_bowl"));
    public static final RegistryObject<Block> DOG_HOUSE = BLOCKS.register("dog_house", () -> new BlockDogHouse("dog_house"));
    public static final RegistryObject<Block> DOG_BED = BLOCKS.register("dog_bed", () -> new BlockDogBed("dog_bed"));

    /**
     * build(null) passes no data fixer type. CHICKEN_NEST.get() runs inside the supplier, when the
     * block entity registry fills, after blocks exist.
     */
    public static final RegistryObject<BlockEntityType<?>> NEST_TE = TILE_ENTITIES.register("chicken_nest",
            () -> BlockEntityType.Builder.of(BlockEntityChickenNest::new, CHICKEN_NEST.get()).build(null));
    public static final RegistryObject<BlockEntityType<?>> COOP_TE = TILE_ENTITIES.register("chicken_coop",
            () -> BlockEntityType.Builder.of(BlockEntityChickenCoop::new, CHICKEN_COOP.get()).build(null));
    public static final RegistryObject<BlockEntityType<?>> FOOD_TROUGH_TE = TILE_ENTITIES.register("food_trough",
            () -> BlockEntityType.Builder.of(BlockEntityFoodTrough::new, FOOD_TROUGH.get()).build(null));
    public static final RegistryObject<BlockEntityType<?>> WATER_TROUGH_TE = TILE_ENTITIES.register("water_trough",
            () -> BlockEntityType.Builder.of(BlockEntityWaterTrough::new, WATER_TROUGH.get()).build(null));
    public static final RegistryObject<BlockEntityType<?>> DOG_FOOD_BOWL_TE = TILE_ENTITIES.register("dog_food_bowl",
            () -> BlockEntityType.Builder.of(BlockEntityDogFoodBowl::new, DOG_FOOD_BOWL.get()).build(null));
    public static final RegistryObject<BlockEntityType<?>> DOG_WATER_BOWL_TE = TILE_ENTITIES.register("dog_water_bowl",
            () -> BlockEntityType.Builder.of(BlockEntityDogWaterBowl::new, DOG_WATER_BOWL.get()).build(null));
    public static final RegistryObject<BlockEntityType<?>> DOG_HOUSE_TE = TILE_ENTITIES.register("dog_house",
            () -> BlockEntityType.Builder.of(BlockEntityDogHouse::new, DOG_HOUSE.get()).build(null));
    public static final RegistryObject<BlockEntityType<?>> DOG_BED_TE = TILE_ENTITIES.register("dog_bed",
            () -> BlockEntityType.Builder.of(BlockEntityDogBed::new, DOG_BED.get()).build(null));

    /**
     * requireNonNull makes a null block fail here with NullPointerException instead of producing a
     * type with no valid block.
     */
    public static final RegistryObject<BlockEntityType<?>> CHICKEN_FEEDER_TE = TILE_ENTITIES.register("chicken_feeder",
            () -> BlockEntityType.Builder.of(BlockEntityChickenFeeder::new, Objects.requireNonNull(CHICKEN_FEEDER.get())).build(null));
    public static final RegistryObject<BlockEntityType<?>> CHICKEN_DRINKER_TE = TILE_ENTITIES.register("chicken_drinker",
            () -> BlockEntityType.Builder.of(BlockEntityChickenDrinker::new, Objects.requireNonNull(CHICKEN_DRINKER.get())).build(null));
}
