/*
 * Serves as the mod's entry point. Its constructor hooks setup listeners, registers every deferred
 * register on the mod event bus, and registers itself and an AnimalBehaviorHandler on the main
 * Forge event bus. Client setup binds menu types to their screens and sets render layers for
 * see-through blocks. The nested static classes are found through their EventBusSubscriber
 * annotations. They register entity model layers and renderers, rooster attributes, block and item
 * colour handlers, and a client filter that mutes chicken footstep sounds.
 */
package com.branotec;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterColorHandlersEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("branotec")
public class BranoTec {

    public static final String MODID = "branotec";

    public BranoTec() {
        // Both listeners run later, during the mod loading lifecycle, not inside this constructor.
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::doClientStuff);

        // Register DeferredRegisters on the mod event bus
        ModBlocks.BLOCKS.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModItems.ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModBlocks.TILE_ENTITIES.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModEntities.ENTITIES.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModContainers.CONTAINERS.register(FMLJavaModLoadingContext.get().getModEventBus());
        // The food trough container type lives in its own register, separate from ModContainers,
        // and needs registering too.
        ContainerFoodTrough.CONTAINERS.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModFluids.FLUID_TYPES.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModFluids.FLUIDS.register(FMLJavaModLoadingContext.get().getModEventBus());

        ModEffects.EFFECTS.register(FMLJavaModLoadingContext.get().getModEventBus());
        ModItemGroups.CREATIVE_MODE_TABS.register(FMLJavaModLoadingContext.get().getModEventBus());


        MinecraftForge.EVENT_BUS.register(this);

        // A separate handler instance on the Forge bus receives in-game events, apart from the
        // mod-bus lifecycle events above.
        MinecraftForge.EVENT_BUS.register(new AnimalBehaviorHandler());

    }

    private void setup(final FMLCommonSetupEvent event) {
    }

    private void doClientStuff(final FMLClientSetupEvent event) {
        // enqueueWork defers this block to the main thread, because setup events may run in
        // parallel while screen and render layer registration expect the main thread.
        event.enqueueWork(() -> {
            // Client-side menu screen registration
            MenuScreens.register(ModContainers.CHICKEN_FEEDER_CONTAINER.get(), (ContainerChickenFeeder container, Inventory inv, Component title) -> {
                return new ScreenChickenFeeder(container, inv, title);
            });

            MenuScreens.register(ModContainers.DOG_FOOD_BOWL_CONTAINER.get(), (ContainerDogFoodBowl container, Inventory inv, Component title) -> {
                return new ScreenDogFoodBowl(container, inv, title);
            });

            MenuScreens.register(ContainerFoodTrough.FOOD_TROUGH_CONTAINER.get(), (ContainerFoodTrough container, Inventory inv, Component title) -> {
                return new ScreenFoodTrough(container, inv, title);
            });

            // Cutout renders fully clear pixels as holes; translucent also blends partial alpha,
            // as the drinker's water and the mud fluid need.
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.WATER_TROUGH.get(), RenderType.cutout());
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.CHICKEN_DRINKER.get(), RenderType.translucent());

            // Register Mud blocks for transparent rendering
            ItemBlockRenderTypes.setRenderLayer(ModBlocks.MUD_FLUID_BLOCK.get(), RenderType.translucent());
        });
    }

    /**
     * Registers only on the physical client and on the mod bus, where renderer registration events
     * are posted.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientRendererRegistry {

        @SubscribeEvent
        public static void onRegisterLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
            // Each model layer id must have a definition here before the renderers that bake those
            // layers are created.
            event.registerLayerDefinition(ClientModelLayers.ROOSTER, ModelRooster::createBodyLayer);
            event.registerLayerDefinition(ClientModelLayers.ADULT_CHICKEN, ModelAdultChicken::createBodyLayer);
            event.registerLayerDefinition(ClientModelLayers.BABY_CHICK, ModelBabyChick::createBodyLayer);
        }

        @SubscribeEvent
        public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
            // Vanilla chickens and pigs are drawn by this mod's renderers instead of the default
            // ones.
            event.registerEntityRenderer(EntityType.CHICKEN, CustomChickenRenderer::new);
            event.registerEntityRenderer(ModEntities.ROOSTER.get(), RoosterRenderer::new);
            event.registerEntityRenderer(EntityType.PIG, CustomPigRenderer::new);
        }

        @SubscribeEvent
        public static void onRegisterClientExtensions(EntityRenderersEvent.RegisterLayerDefinitions event) {
        }
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class CommonModRegistry {

        @SubscribeEvent
        public static void onEntityAttributeCreation(EntityAttributeCreationEvent event) {
            // A living entity type needs its attribute set put here before it can spawn.
            event.put(ModEntities.ROOSTER.get(), RoosterEntity.createAttributes().build());
        }
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientColorRegistry {

        @SubscribeEvent
        public static void registerBlockColors(RegisterColorHandlersEvent.Block event) {
            // Water-holding blocks use the biome's water color, with a default blue fallback
            event.getBlockColors().register(
                    (state, world, pos, tintIndex) -> {
                        // world or pos can be null, for example when no placed block is being
                        // rendered, so the biome lookup is skipped then.
                        if (world != null && pos != null) {
                            int waterColor = net.minecraft.client.renderer.BiomeColors.getAverageWaterColor(world, pos);
                            // Keeps only the 24 RGB bits of the biome colour and forces full
                            // alpha.
                            return 0xFF000000 | (waterColor & 0xFFFFFF);
                        }
                        // Fallback opaque blue used when there is no world position to sample.
                        return 0xFF3F76E4;
                    },
                    ModBlocks.WATER_TROUGH.get(),
                    ModBlocks.DOG_WATER_BOWL.get(),
                    ModBlocks.CHICKEN_DRINKER.get()
            );

            // White tint for mud blocks so biome grass color doesn't show through
            event.getBlockColors().register(
                    (state, world, pos, tintIndex) -> 0xFFFFFFFF, // Pure white - no tinting
                    ModBlocks.MUD_FLUID_BLOCK.get()
            );
        }

        @SubscribeEvent
        public static void registerItemColors(RegisterColorHandlersEvent.Item event) {
            event.getItemColors().register(
                    (stack, tintIndex) -> 0xFFFFFFFF, // Pure white for mud bucket
                    ModItems.MUD_BUCKET.get()
            );
        }
    }

    /**
     * Uses the Forge bus, not the mod bus, because sound events are posted during play, and only
     * on the client.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientSoundSuppressor {
        @SubscribeEvent
        public static void onPlaySound(final PlaySoundEvent event) {
            // Matches by sound resource location, so any sound instance using the chicken step
            // event is caught.
            if (event.getSound() != null &&
                    SoundEvents.CHICKEN_STEP.getLocation().equals(event.getSound().getLocation())) {
                // Setting the sound to null cancels playback of that sound.
                event.setSound(null);
            }
        }
    }
}
