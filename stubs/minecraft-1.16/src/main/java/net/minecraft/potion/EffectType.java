// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: kinds of effects.
package net.minecraft.potion;

public enum EffectType {
    BENEFICIAL, HARMFUL, NEUTRAL
}
