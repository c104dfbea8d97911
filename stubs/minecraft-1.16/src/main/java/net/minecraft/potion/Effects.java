// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the vanilla effects the mod names.
package net.minecraft.potion;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Effects {
    public static final Effect field_76421_d = register("slowness", new Effect(EffectType.HARMFUL, 0x5A6C81));

    private static Effect register(String key, Effect effect) {
        ForgeRegistries.POTIONS.register(effect.setRegistryName(new ResourceLocation(key)));
        return effect;
    }
}
