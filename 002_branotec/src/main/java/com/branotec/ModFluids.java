package com.branotec;

import net.minecraft.fluid.FlowingFluid;
import net.minecraft.fluid.Fluid;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvents;
import net.minecraftforge.fluids.FluidAttributes;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registry for custom fluids
 */
public class ModFluids {
    
    public static final DeferredRegister<Fluid> FLUIDS = 
            DeferredRegister.create(ForgeRegistries.FLUIDS, "branotec");
    
    // Fluid resource locations for textures/rendering
    public static final ResourceLocation MUD_STILL_RL = new ResourceLocation("branotec", "block/mud_still");
    public static final ResourceLocation MUD_FLOWING_RL = new ResourceLocation("branotec", "block/mud_flow");
    public static final ResourceLocation MUD_OVERLAY_RL = new ResourceLocation("branotec", "block/mud_still");
    
    // Mud Fluid - source and flowing variants of liquid mud
    public static final RegistryObject<FlowingFluid> LIQUID_MUD = 
            FLUIDS.register("liquid_mud",
                    () -> new ForgeFlowingFluid.Source(ModFluids.MUD_PROPERTIES));
    
    public static final RegistryObject<FlowingFluid> LIQUID_MUD_FLOWING = 
            FLUIDS.register("liquid_mud_flowing",
                    () -> new ForgeFlowingFluid.Flowing(ModFluids.MUD_PROPERTIES));
    
    // Mud fluid properties
    public static final ForgeFlowingFluid.Properties MUD_PROPERTIES = 
            new ForgeFlowingFluid.Properties(
                    LIQUID_MUD,
                    LIQUID_MUD_FLOWING,
                    FluidAttributes.builder(MUD_STILL_RL, MUD_FLOWING_RL)
                            .density(1500) // Heavier than water
                            .viscosity(2000) // Thicker than water
                            .sound(SoundEvents.field_187630_M, 
                                   SoundEvents.field_187624_K)
                            .color(0xFFFFFFFF)) // Pure white
                    .slopeFindDistance(2) // How far it looks for lower points
                    .levelDecreasePerBlock(2) // How much it loses as it spreads
                    .block(ModBlocks.MUD_FLUID_BLOCK)
                    .bucket(ModItems.MUD_BUCKET);
}
