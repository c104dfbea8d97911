// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: whether an effect helps or harms.
package net.minecraft.world.effect;

public enum MobEffectCategory {
    BENEFICIAL, HARMFUL, NEUTRAL
}
