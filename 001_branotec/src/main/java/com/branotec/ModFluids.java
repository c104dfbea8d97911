/*
 * Defines liquid mud as a Forge fluid: one fluid type holding the physical properties and client
 * textures, plus a source fluid and a flowing fluid registered under separate names. Both fluids
 * are built from the same properties recipe, which links the type, both fluids, the fluid block
 * and the bucket through registry handles. Because of this, each part can refer to the others
 * before any of them exists. Both deferred registers use the "branotec" namespace, and their
 * handles resolve only once Forge's registry events have fired.
 */
package com.branotec;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundActions;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFluids {

    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(ForgeRegistries.FLUID_TYPES, "branotec");

    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(ForgeRegistries.FLUIDS, "branotec");

    // Fluid textures (shared by the source and flowing fluid)
    public static final ResourceLocation MUD_STILL_RL =
            ResourceLocation.fromNamespaceAndPath("branotec", "block/mud_still");
    public static final ResourceLocation MUD_FLOWING_RL =
            ResourceLocation.fromNamespaceAndPath("branotec", "block/mud_flow");

    // ── FluidType ──────────────────────────────────────────────────────────────────

    public static final RegistryObject<FluidType> MUD_FLUID_TYPE =
            FLUID_TYPES.register("liquid_mud", () -> new FluidType(
                    FluidType.Properties.create()
                            .density(1500)       // denser than water (1000)
                            .viscosity(2000)     // thicker than water — slower to flow
                            .sound(SoundActions.BUCKET_FILL, SoundEvents.BUCKET_FILL)
                            .sound(SoundActions.BUCKET_EMPTY, SoundEvents.BUCKET_EMPTY)
            ) {
                // Runs on the client side and hands Forge the shared extension that supplies the
                // mud textures and tint.
                @Override
                public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                    consumer.accept(ClientExtensions.INSTANCE);
                }
            });

    // ── Source fluid ───────────────────────────────────────────────────────────────

    public static final RegistryObject<FlowingFluid> LIQUID_MUD =
            FLUIDS.register("liquid_mud", () -> new ForgeFlowingFluid.Source(mudProperties()));

    // ── Flowing fluid ──────────────────────────────────────────────────────────────

    public static final RegistryObject<FlowingFluid> LIQUID_MUD_FLOWING =
            FLUIDS.register("liquid_mud_flowing", () -> new ForgeFlowingFluid.Flowing(mudProperties()));

    // ── Helper ─────────────────────────────────────────────────────────────────────

    private static ForgeFlowingFluid.Properties mudProperties() {
        // Called once per fluid, so the source and the flowing fluid each get a fresh properties
        // object. Passing RegistryObject handles instead of their values means neither fluid has
        // to exist yet. Losing 2 levels per block makes the levels fall 8 at the source, then 6, 4
        // and 2, so the flow ends three blocks out. The slope search looks only 2 blocks ahead for
        // a drop.
        return new ForgeFlowingFluid.Properties(MUD_FLUID_TYPE, LIQUID_MUD, LIQUID_MUD_FLOWING)
                .slopeFindDistance(2)
                .levelDecreasePerBlock(2)
                .block(ModBlocks.MUD_FLUID_BLOCK)
                .bucket(ModItems.MUD_BUCKET);
    }

    // ── Client fluid type extensions ───────────────────────────────────────────────

    public static final class ClientExtensions implements IClientFluidTypeExtensions {
        /**
         * One shared instance is enough because the class holds no state.
         */
        public static final ClientExtensions INSTANCE = new ClientExtensions();

        @Override public ResourceLocation getStillTexture()   { return MUD_STILL_RL; }
        @Override public ResourceLocation getFlowingTexture() { return MUD_FLOWING_RL; }

        // -1 = white tint; the texture keeps its own colour
        @Override public int getTintColor() { return -1; }
    }
}
