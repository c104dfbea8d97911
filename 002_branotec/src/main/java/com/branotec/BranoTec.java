/*
 * Mod entry point. The constructor attaches each deferred register to the mod event bus and hooks
 * the common and client setup listeners. It also puts an AnimalBehaviorHandler on the Forge event
 * bus for in-game events. Client setup binds container types to their screens, installs the entity
 * renderers and sets block render layers. Three nested classes are picked up by their subscriber
 * annotations: they supply rooster attributes, add rooster spawns during biome loading, and
 * register block and item tints.
 */
package com.branotec;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.RenderTypeLookup;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * Animal Overhaul Mod
 * 
 * Registers the mod's blocks, items, tile entities, entities, containers,
 * fluids and effects, plus client screens, renderers, block colors and
 * rooster spawns in biomes that have chickens.
 */
@Mod("branotec")
public class BranoTec {
    public static final String MODID = "branotec";
    
    public BranoTec() {
        // setup and doClientStuff run later, on lifecycle events; the client event fires only on a
        // client.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::doClientStuff);
        // Each deferred register has to be attached here, before registry events fire; otherwise
        // its entries are never registered and the .get() calls in client setup and attribute
        // creation fail.
        ModBlocks.BLOCKS.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModItems.ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModBlocks.TILE_ENTITIES.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModEntities.ENTITIES.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModContainers.CONTAINERS.register(FMLJavaModLoadingContext.get().getModEventBus());
        // Food trough containers live in their own register rather than in ModContainers, so that
        // register is attached separately.
        ContainerFoodTrough.CONTAINERS.register(FMLJavaModLoadingContext.get().getModEventBus());
        
        ModFluids.FLUIDS.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModEffects.EFFECTS.register(FMLJavaModLoadingContext.get().getModEventBus());

        // Game events travel on the Forge bus rather than the mod bus; instances are registered,
        // so their non-static subscriber methods receive those events.
        net.minecraftforge.common.MinecraftForge.EVENT_BUS.register(this);
        net.minecraftforge.common.MinecraftForge.EVENT_BUS
                .register(new AnimalBehaviorHandler());
    }
    
    private void setup(final FMLCommonSetupEvent event) {
        // Common setup
    }
    
    /**
     * Runs only on a client, after registration has finished, so every .get() here resolves.
     */
    private void doClientStuff(final FMLClientSetupEvent event) {
        // Register screens/containers
        net.minecraft.client.gui.ScreenManager.func_216911_a(
            ModContainers.CHICKEN_FEEDER_CONTAINER.get(),
            (container, inventory, title) -> new ScreenChickenFeeder(container, inventory, title)
        );
        net.minecraft.client.gui.ScreenManager.func_216911_a(
            ModContainers.DOG_FOOD_BOWL_CONTAINER.get(),
            (container, inventory, title) -> new ScreenDogFoodBowl(container, inventory, title)
        );
        
        // Register Food Trough Screen
        net.minecraft.client.gui.ScreenManager.func_216911_a(
            ContainerFoodTrough.FOOD_TROUGH_CONTAINER.get(),
            (container, inventory, title) -> new ScreenFoodTrough(container, inventory, title)
        );
        
        // Register entity renderers
        net.minecraftforge.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
            net.minecraft.entity.EntityType.field_200795_i,  // CHICKEN
            CustomChickenRenderer::new
        );
        
        // Vanilla chicken and pig are drawn by custom renderers in place of their defaults, and
        // roosters get their own renderer.
        net.minecraftforge.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
                ModEntities.ROOSTER.get(),
                RoosterRenderer::new
        );

        net.minecraftforge.fml.client.registry.RenderingRegistry.registerEntityRenderingHandler(
            net.minecraft.entity.EntityType.field_200784_X,  // PIG
            CustomPigRenderer::new
        );

        // Set block render types
        RenderTypeLookup.setRenderLayer(ModBlocks.WATER_TROUGH.get(), RenderType.func_228643_e_());
        // The water trough uses the cutout layer, while the drinker and mud fluid use the
        // translucent layer so their partly see-through pixels blend.
        RenderTypeLookup.setRenderLayer(ModBlocks.CHICKEN_DRINKER.get(), RenderType.func_228645_f_());
        RenderTypeLookup.setRenderLayer(ModBlocks.MUD_FLUID_BLOCK.get(), RenderType.func_228645_f_());
    }
    
    // ========================================================================
    // Mod Event Bus: entity attributes
    // ========================================================================

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class CommonModRegistry {
        @net.minecraftforge.eventbus.api.SubscribeEvent
        public static void onEntityAttributeCreation(net.minecraftforge.event.entity.EntityAttributeCreationEvent event) {
            // A custom entity type needs attributes before any rooster can spawn, and the builder
            // from createAttributes is finished here.
            event.put(ModEntities.ROOSTER.get(), RoosterEntity.createAttributes().func_233813_a_());
        }
    }

    // ========================================================================
    // Forge Event Bus: biome spawn modifications
    // ========================================================================
    
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class ForgeEvents {
        @net.minecraftforge.eventbus.api.SubscribeEvent
        public static void onBiomeLoading(net.minecraftforge.event.world.BiomeLoadingEvent event) {
            // Add roosters to biomes that have chickens
            boolean hasChickens = false;
            // Only the CREATURE spawn list is searched, and the loop stops at the first chicken
            // entry.
            for(net.minecraft.world.biome.MobSpawnInfo.Spawners spawnerEntry : event.getSpawns().getSpawner(net.minecraft.entity.EntityClassification.CREATURE)) {
                if (spawnerEntry.field_242588_c == net.minecraft.entity.EntityType.field_200795_i) {
                    hasChickens = true;
                    break;
                }
            }
            
            // The rooster entry has weight 10 and groups of 1 to 3, added once each time a biome
            // with chickens loads.
            if (hasChickens) {
                // Add Rooster spawn in creature category
                event.getSpawns().getSpawner(net.minecraft.entity.EntityClassification.CREATURE).add(
                    new net.minecraft.world.biome.MobSpawnInfo.Spawners(ModEntities.ROOSTER.get(), 10, 1, 3)
                );
            }
        }
    }
    
    // ========================================================================
    // Dist.CLIENT Event Bus: block colors and item colors
    // ========================================================================
    
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = net.minecraftforge.api.distmarker.Dist.CLIENT)
    public static class ClientColorRegistry {
        @net.minecraftforge.eventbus.api.SubscribeEvent
        public static void registerBlockColors(net.minecraftforge.client.event.ColorHandlerEvent.Block event) {
            // Register block colors
            event.getBlockColors().func_186722_a(
                (state, world, pos, colorIndex) -> {
                    // world and pos can be null, for example when the block is drawn without a
                    // world position; a fixed water blue is used then.
                    if (world != null && pos != null) {
                        // Tint based on biome water color
                        return net.minecraft.world.biome.BiomeColors.func_228363_c_(world, pos);
                    }
                    return 0x3f76e4;  // Default water blue
                },
                ModBlocks.WATER_TROUGH.get(),
                ModBlocks.DOG_WATER_BOWL.get(),
                ModBlocks.CHICKEN_DRINKER.get()
            );

            // White leaves colours unchanged, so the mud fluid keeps its own texture colour.
            event.getBlockColors().func_186722_a(
                (state, world, pos, colorIndex) -> 0xFFFFFF, 
                ModBlocks.MUD_FLUID_BLOCK.get()
            );
        }

        /**
         * The mud bucket item gets the same white, colour-preserving tint.
         */
        @net.minecraftforge.eventbus.api.SubscribeEvent
        public static void registerItemColors(net.minecraftforge.client.event.ColorHandlerEvent.Item event) {
            // Register item colors
            event.getItemColors().func_199877_a(
                (stack, colorIndex) -> 0xFFFFFF, 
                ModItems.MUD_BUCKET.get()
            );
        }
    }
}
