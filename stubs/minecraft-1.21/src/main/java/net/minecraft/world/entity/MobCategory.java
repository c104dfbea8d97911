// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the spawn category of an entity type.
package net.minecraft.world.entity;

public enum MobCategory {
    MONSTER, CREATURE, AMBIENT, WATER_CREATURE, MISC
}
