// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: spawn categories.
package net.minecraft.entity;

public enum EntityClassification {
    MONSTER, CREATURE, AMBIENT, WATER_CREATURE, WATER_AMBIENT, MISC
}
