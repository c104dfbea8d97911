/*
 * Registers the "muddy" mob effect as neutral with colour 0x4B3621, through a register that must
 * be attached to the mod event bus.
 */
package com.branotec;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModEffects {
    public static final DeferredRegister<MobEffect> EFFECTS = DeferredRegister.create(ForgeRegistries.MOB_EFFECTS, "branotec");

    public static final RegistryObject<MobEffect> MUDDY = EFFECTS.register("muddy", () -> new MuddyEffect(MobEffectCategory.NEUTRAL, 0x4B3621));

    /**
     * Overrides nothing, so the effect has no per-tick behaviour of its own.
     */
    public static class MuddyEffect extends MobEffect {
        protected MuddyEffect(MobEffectCategory type, int color) {
            super(type, color);
        }
    }
}
