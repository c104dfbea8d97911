/*
 * Loads BranoTec once for the whole class, checks that each registry examined holds exactly the
 * mod's named content, and then checks the client-side bindings: menu screens, render layers,
 * model layers, entity renderers, colour handlers and a sound filter. Registry checks compare full
 * sets, so an extra entry fails as surely as a missing one. Client checks only require the mod's
 * entries to be present among others.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import host.Host;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** BranoTec loads on the 1.21 stand-in and registers and binds all it names. */
class LoadingTest {

    /**
     * Runs once before all tests, so every test shares one loaded mod.
     */
    @BeforeAll
    static void load() {
        Host.load(BranoTec.class);
    }

    /**
     * Keeps only the path, and only for keys in the branotec namespace, so vanilla entries and the
     * namespace itself drop out of the comparison.
     */
    private static Set<String> ours(IForgeRegistry<?> registry) {
        return registry.getKeys().stream().filter(k -> k.getNamespace().equals("branotec"))
                .map(ResourceLocation::getPath).collect(Collectors.toSet());
    }

    @Test
    void registersContent() {
        // Eleven blocks, liquid_mud among them.
        assertEquals(Set.of("chicken_nest", "chicken_coop", "chicken_feeder", "chicken_drinker", "food_trough",
                "water_trough", "liquid_mud", "dog_food_bowl", "dog_water_bowl", "dog_house", "dog_bed"),
                ours(ForgeRegistries.BLOCKS));
        // Twelve items: one for each block except liquid_mud, plus mud_bucket and
        // rooster_spawn_egg; the creative tab is checked against the same count.
        assertEquals(Set.of("chicken_nest", "chicken_coop", "chicken_feeder", "chicken_drinker", "food_trough",
                "water_trough", "mud_bucket", "dog_food_bowl", "dog_water_bowl", "dog_house", "dog_bed",
                "rooster_spawn_egg"), ours(ForgeRegistries.ITEMS));
        // Ten block entity types, one for each block except liquid_mud.
        assertEquals(Set.of("chicken_nest", "chicken_coop", "chicken_feeder", "chicken_drinker", "food_trough",
                "water_trough", "dog_food_bowl", "dog_water_bowl", "dog_house", "dog_bed"),
                ours(ForgeRegistries.BLOCK_ENTITY_TYPES));
        assertEquals(Set.of("rooster"), ours(ForgeRegistries.ENTITY_TYPES));
        assertEquals(Set.of("chicken_feeder", "dog_food_bowl", "food_trough"), ours(ForgeRegistries.MENU_TYPES));
        assertEquals(Set.of("liquid_mud"), ours(ForgeRegistries.FLUID_TYPES));
        // A source fluid and its flowing form.
        assertEquals(Set.of("liquid_mud", "liquid_mud_flowing"), ours(ForgeRegistries.FLUIDS));
        assertEquals(Set.of("muddy"), ours(ForgeRegistries.MOB_EFFECTS));
        // The tab must be the very instance registered under branotec:branotec.
        assertSame(ModItemGroups.ANIMAL_OVERHAUL_TAB.get(),
                BuiltInRegistries.CREATIVE_MODE_TAB.get(ResourceLocation.fromNamespaceAndPath("branotec", "branotec")));
    }

    @Test
    void roosterHasChickenAttributes() {
        assertTrue(DefaultAttributes.hasSupplier(ModEntities.ROOSTER.get()));
    }

    @Test
    void creativeTabListsTheModItems() {
        CreativeModeTab tab = ModItemGroups.ANIMAL_OVERHAUL_TAB.get();
        // Contents are built without operator permissions and with an empty registry access.
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false, RegistryAccess.EMPTY));
        Set<Item> shown = tab.getDisplayItems().stream().map(s -> s.getItem()).collect(Collectors.toSet());
        // Every item in ModItems.ITEMS must be shown and nothing else; the size check then pins
        // that set at 12.
        assertEquals(ModItems.ITEMS.getEntries().stream().map(r -> r.get()).collect(Collectors.toSet()), shown);
        assertEquals(12, shown.size());
    }

    @Test
    void clientBindsScreensLayersRenderersAndColours() {
        // containsAll allows other screens to be bound too; the food trough's menu type comes from
        // ContainerFoodTrough rather than ModContainers.
        assertTrue(MenuScreens.screens().keySet().containsAll(Set.of(ModContainers.CHICKEN_FEEDER_CONTAINER.get(),
                ModContainers.DOG_FOOD_BOWL_CONTAINER.get(), ContainerFoodTrough.FOOD_TROUGH_CONTAINER.get())));
        // The water trough draws cutout, while the drinker and the mud draw translucent.
        assertSame(RenderType.cutout(), ItemBlockRenderTypes.renderLayers().get(ModBlocks.WATER_TROUGH.get()));
        assertSame(RenderType.translucent(), ItemBlockRenderTypes.renderLayers().get(ModBlocks.CHICKEN_DRINKER.get()));
        assertSame(RenderType.translucent(), ItemBlockRenderTypes.renderLayers().get(ModBlocks.MUD_FLUID_BLOCK.get()));
        assertTrue(ClientHost.layerDefinitions().keySet().containsAll(Set.of(ClientModelLayers.ROOSTER,
                ClientModelLayers.ADULT_CHICKEN, ClientModelLayers.BABY_CHICK)));
        // Vanilla chickens and pigs get the mod's renderers, in addition to the rooster.
        assertInstanceOf(CustomChickenRenderer.class, ClientHost.renderer(EntityType.CHICKEN));
        assertInstanceOf(RoosterRenderer.class, ClientHost.renderer(ModEntities.ROOSTER.get()));
        assertInstanceOf(CustomPigRenderer.class, ClientHost.renderer(EntityType.PIG));
        for (var block : new net.minecraft.world.level.block.Block[] {ModBlocks.WATER_TROUGH.get(),
                ModBlocks.DOG_WATER_BOWL.get(), ModBlocks.CHICKEN_DRINKER.get(), ModBlocks.MUD_FLUID_BLOCK.get()}) {
            assertNotNull(ClientHost.blockColors().get(block), block.toString());
        }
        // 0xFFFFFFFF is opaque white, which leaves the mud bucket's layer 0 untinted.
        assertEquals(0xFFFFFFFF, ClientHost.itemColors().getColor(ModItems.MUD_BUCKET.get().getDefaultInstance(), 0));
    }

    @Test
    void chickenStepSoundIsMutedOthersPlay() {
        // Seeded, so the sound instances are built the same way on each run.
        RandomSource random = RandomSource.create(1);
        // A null from playSound means the sound was dropped: chicken steps are muted while the
        // ambient sound still plays.
        assertNull(ClientHost.playSound(new SimpleSoundInstance(SoundEvents.CHICKEN_STEP, SoundSource.NEUTRAL, 1, 1, random, 0, 0, 0)));
        assertNotNull(ClientHost.playSound(new SimpleSoundInstance(SoundEvents.CHICKEN_AMBIENT, SoundSource.NEUTRAL, 1, 1, random, 0, 0, 0)));
    }
}
