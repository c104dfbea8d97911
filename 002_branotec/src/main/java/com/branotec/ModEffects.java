/*
 * Registers one status effect, "muddy", with a neutral type and a fixed colour through a deferred
 * register.
 */
package com.branotec;

import net.minecraft.potion.Effect;
import net.minecraft.potion.EffectType;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Registry for custom status effects
 */
public class ModEffects {
    
    /**
     * Forge's POTIONS registry is the one that holds Effect instances, so it is the registry used
     * here.
     */
    public static final DeferredRegister<Effect> EFFECTS = 
            DeferredRegister.create(ForgeRegistries.POTIONS, "branotec");
    
    // Muddy effect
    public static final RegistryObject<Effect> MUDDY = EFFECTS.register("muddy",
            () -> new MuddyEffect(EffectType.NEUTRAL, 0x4B3621));
    
    /**
     * Muddy status effect
     */
    public static class MuddyEffect extends Effect {
        /**
         * Adds no behaviour beyond Effect; the protected constructor keeps creation to this
         * package and subclasses, here only the MUDDY supplier.
         */
        protected MuddyEffect(EffectType type, int color) {
            super(type, color);
        }
    }
}
