/*
 * Loads BranoTec once before all tests, into a static Host that every test shares. The tests then
 * check the exact sets of branotec names in each Forge registry, the rooster's attributes, the
 * client's screens, render layers, renderers and colours, and the rooster's place in the biome's
 * creature spawns. Because load runs only once, tests see each other's side effects on the host.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import host.Host;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** BranoTec loads on the 1.16.5 stand-in and registers and binds all it names. */
class LoadingTest {

    /**
     * Set once by load and read by roosterSpawnsWhereChickensSpawn for its biome.
     */
    private static Host host;

    @BeforeAll
    static void load() {
        host = Host.load(BranoTec.class);
    }

    /**
     * Returns only the path part of keys in the branotec namespace. Comparing with assertEquals on
     * exact sets means any extra or missing entry fails.
     */
    private static Set<String> ours(IForgeRegistry<?> registry) {
        return registry.getValues().stream().map(v -> registry.getKey(cast(v)))
                .filter(k -> k.getNamespace().equals("branotec")).map(k -> k.func_110623_a()).collect(Collectors.toSet());
    }

    /**
     * Unchecked cast that lets a value from a wildcard registry be passed back to that registry's
     * getKey.
     */
    @SuppressWarnings("unchecked")
    private static <V> V cast(Object o) { return (V) o; }

    @Test
    void registersContent() {
        assertEquals(Set.of("chicken_nest", "chicken_coop", "chicken_feeder", "chicken_drinker", "food_trough",
                "water_trough", "liquid_mud", "dog_food_bowl", "dog_water_bowl", "dog_house", "dog_bed"),
                ours(ForgeRegistries.BLOCKS));
        assertEquals(Set.of("chicken_nest", "chicken_coop", "chicken_feeder", "chicken_drinker", "food_trough",
                "water_trough", "mud_bucket", "dog_food_bowl", "dog_water_bowl", "dog_house", "dog_bed",
                "rooster_spawn_egg"), ours(ForgeRegistries.ITEMS));
        assertEquals(Set.of("chicken_nest", "chicken_coop", "chicken_feeder", "chicken_drinker", "food_trough",
                "water_trough", "dog_food_bowl", "dog_water_bowl", "dog_house", "dog_bed"),
                ours(ForgeRegistries.TILE_ENTITIES));
        assertEquals(Set.of("rooster"), ours(ForgeRegistries.ENTITIES));
        assertEquals(Set.of("chicken_feeder", "dog_food_bowl", "food_trough"), ours(ForgeRegistries.CONTAINERS));
        assertEquals(Set.of("liquid_mud", "liquid_mud_flowing"), ours(ForgeRegistries.FLUIDS));
        assertEquals(Set.of("muddy"), ours(ForgeRegistries.POTIONS));
    }

    @Test
    void roosterHasChickenAttributes() {
        assertTrue(GlobalEntityTypeAttributes.doesEntityHaveAttributes(ModEntities.ROOSTER.get()));
    }

    @Test
    void clientBindsScreensLayersRenderersAndColours() {
        assertTrue(ClientHost.hasScreen(ModContainers.CHICKEN_FEEDER_CONTAINER.get()));
        assertTrue(ClientHost.hasScreen(ModContainers.DOG_FOOD_BOWL_CONTAINER.get()));
        assertTrue(ClientHost.hasScreen(ContainerFoodTrough.FOOD_TROUGH_CONTAINER.get()));
        // The water trough must get one render type, while the drinker and the mud fluid block
        // share another.
        assertSame(RenderType.func_228643_e_(), ClientHost.renderLayer(ModBlocks.WATER_TROUGH.get()));
        assertSame(RenderType.func_228645_f_(), ClientHost.renderLayer(ModBlocks.CHICKEN_DRINKER.get()));
        assertSame(RenderType.func_228645_f_(), ClientHost.renderLayer(ModBlocks.MUD_FLUID_BLOCK.get()));
        assertInstanceOf(CustomChickenRenderer.class, ClientHost.renderer(EntityType.field_200795_i));
        assertInstanceOf(RoosterRenderer.class, ClientHost.renderer(ModEntities.ROOSTER.get()));
        assertInstanceOf(CustomPigRenderer.class, ClientHost.renderer(EntityType.field_200784_X));
        for (Block block : new Block[] {ModBlocks.WATER_TROUGH.get(), ModBlocks.DOG_WATER_BOWL.get(),
                ModBlocks.CHICKEN_DRINKER.get()}) {
            // With a null world and position and tint index 0, each of the three water blocks must
            // return the colour 0x3f76e4.
            assertEquals(0x3f76e4, ClientHost.blockColors().func_216860_a(block.func_176223_P(), null, null, 0));
        }
        // The mud fluid block and the mud bucket both return white, 0xFFFFFF.
        assertEquals(0xFFFFFF, ClientHost.blockColors().func_216860_a(ModBlocks.MUD_FLUID_BLOCK.get().func_176223_P(), null, null, 0));
        assertEquals(0xFFFFFF, ClientHost.itemColors().func_186728_a(new ItemStack(ModItems.MUD_BUCKET.get()), 0));
    }

    @Test
    void roosterSpawnsWhereChickensSpawn() {
        // The rooster type must be among the creature spawners of the biome that the shared host
        // loaded.
        assertTrue(host.biome.getMobSpawnInfo().getSpawners(EntityClassification.CREATURE).stream()
                .anyMatch(s -> s.field_242588_c == ModEntities.ROOSTER.get()));
    }
}
