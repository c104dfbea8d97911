/*
 * Declares the mod's blocks and tile entity types as deferred registrations under the "branotec"
 * namespace. Each entry is a supplier that Forge runs only when its registry is filled, and the
 * RegistryObject fields are handles whose get() is only valid after that. The tile entity
 * suppliers call get() on the matching block handle, so they rely on blocks being registered
 * before tile entity types, and each type is tied to one block. MUD_MATERIAL is the only value
 * built eagerly when the class loads; the liquid mud block supplier uses it.
 */
package com.branotec;

import java.util.Objects;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.material.MaterialColor;
import net.minecraft.tileentity.TileEntityType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registry for mod blocks and tile entities
 */
public class ModBlocks {
    /**
     * Neither register does anything until it is attached to the mod event bus; each name below
     * becomes "branotec:" plus that name in the block registry.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "branotec");
    /**
     * Tile entity types live in a separate registry, so reusing the block names such as
     * "chicken_nest" below does not clash.
     */
    public static final DeferredRegister<TileEntityType<?>> TILE_ENTITIES = DeferredRegister.create(ForgeRegistries.TILE_ENTITIES, "branotec");
    
    // Chicken Nest
    public static final RegistryObject<Block> CHICKEN_NEST = BLOCKS.register("chicken_nest",
        () -> new BlockChickenNest("chicken_nest"));
    
    // Chicken Coop
    public static final RegistryObject<Block> CHICKEN_COOP = BLOCKS.register("chicken_coop",
        () -> new BlockChickenCoop("chicken_coop"));
    
    // Feeder, drinker and trough registrations
    public static final RegistryObject<Block> CHICKEN_FEEDER = BLOCKS.register("chicken_feeder",
        () -> new BlockChickenFeeder("chicken_feeder"));
    
    public static final RegistryObject<Block> CHICKEN_DRINKER = BLOCKS.register("chicken_drinker",
        () -> new BlockChickenDrinker("chicken_drinker"));
    
    public static final RegistryObject<Block> FOOD_TROUGH = BLOCKS.register("food_trough",
        () -> new BlockFoodTrough("food_trough"));
    
    public static final RegistryObject<Block> WATER_TROUGH = BLOCKS.register("water_trough",
        () -> new BlockWaterTrough("water_trough"));
    
    // Mud Material - properties for liquid mud fluid block
    public static final Material MUD_MATERIAL = new Material.Builder(MaterialColor.field_151664_l)
        .func_200508_c()
        .func_200502_b()
        .func_200509_f()
        .func_200507_a()
        .func_200506_i();
    
    // Mud Fluid Block - Liquid mud
    public static final RegistryObject<BlockMudFluid> MUD_FLUID_BLOCK = BLOCKS.register("liquid_mud",
        () -> new BlockMudFluid(
                ModFluids.LIQUID_MUD,
                AbstractBlock.Properties.func_200945_a(MUD_MATERIAL)
                        .func_200942_a() // no collision
                        .func_200943_b(100.0f) // hardness and resistance
                        .func_222380_e() // no loot table
        ));
    
    // Dog infrastructure blocks
    public static final RegistryObject<Block> DOG_FOOD_BOWL = BLOCKS.register("dog_food_bowl",
        () -> new BlockDogFoodBowl("dog_food_bowl"));
    
    /**
     * Each block constructor here receives the same string that is used as its registry key.
     */
    public static final RegistryObject<Block> DOG_WATER_BOWL = BLOCKS.register("dog_water_bowl",
        () -> new BlockDogWaterBowl("dog_water_bowl"));
    
    public static final RegistryObject<Block> DOG_HOUSE = BLOCKS.register("dog_house",
        () -> new BlockDogHouse("dog_house"));
    
    public static final RegistryObject<Block> DOG_BED = BLOCKS.register("dog_bed",
        () -> new BlockDogBed("dog_bed"));
    
    // Tile Entity registrations
    public static final RegistryObject<TileEntityType<?>> NEST_TE = TILE_ENTITIES.register("chicken_nest",
        () -> TileEntityType.Builder.func_223042_a(TileEntityChickenNest::new, CHICKEN_NEST.get()).func_206865_a(null));
    
    /**
     * The block handle is read inside the lambda because at class load the block does not exist
     * yet and get() would fail there.
     */
    public static final RegistryObject<TileEntityType<?>> COOP_TE = TILE_ENTITIES.register("chicken_coop",
        () -> TileEntityType.Builder.func_223042_a(TileEntityChickenCoop::new, CHICKEN_COOP.get()).func_206865_a(null));
    
    public static final RegistryObject<TileEntityType<?>> FOOD_TROUGH_TE = TILE_ENTITIES.register("food_trough",
        () -> TileEntityType.Builder.func_223042_a(TileEntityFoodTrough::new, FOOD_TROUGH.get()).func_206865_a(null));
    
    public static final RegistryObject<TileEntityType<?>> WATER_TROUGH_TE = TILE_ENTITIES.register("water_trough",
        () -> TileEntityType.Builder.func_223042_a(TileEntityWaterTrough::new, WATER_TROUGH.get()).func_206865_a(null));
    
    public static final RegistryObject<TileEntityType<?>> DOG_FOOD_BOWL_TE = TILE_ENTITIES.register("dog_food_bowl",
        () -> TileEntityType.Builder.func_223042_a(TileEntityDogFoodBowl::new, DOG_FOOD_BOWL.get()).func_206865_a(null));
    
    public static final RegistryObject<TileEntityType<?>> DOG_WATER_BOWL_TE = TILE_ENTITIES.register("dog_water_bowl",
        () -> TileEntityType.Builder.func_223042_a(TileEntityDogWaterBowl::new, DOG_WATER_BOWL.get()).func_206865_a(null));
    
    public static final RegistryObject<TileEntityType<?>> DOG_HOUSE_TE = TILE_ENTITIES.register("dog_house",
        () -> TileEntityType.Builder.func_223042_a(TileEntityDogHouse::new, DOG_HOUSE.get()).func_206865_a(null));
    
    public static final RegistryObject<TileEntityType<?>> DOG_BED_TE = TILE_ENTITIES.register("dog_bed",
        () -> TileEntityType.Builder.func_223042_a(TileEntityDogBed::new, DOG_BED.get()).func_206865_a(null));
    
    /**
     * Objects.requireNonNull makes a null block fail here with a NullPointerException while this
     * type is being built.
     */
    public static final RegistryObject<TileEntityType<?>> CHICKEN_FEEDER_TE = TILE_ENTITIES.register("chicken_feeder",
        () -> TileEntityType.Builder.func_223042_a(TileEntityChickenFeeder::new, Objects.requireNonNull(CHICKEN_FEEDER.get())).func_206865_a(null));
    
    public static final RegistryObject<TileEntityType<?>> CHICKEN_DRINKER_TE = TILE_ENTITIES.register("chicken_drinker",
        () -> TileEntityType.Builder.func_223042_a(TileEntityChickenDrinker::new, Objects.requireNonNull(CHICKEN_DRINKER.get())).func_206865_a(null));
}
