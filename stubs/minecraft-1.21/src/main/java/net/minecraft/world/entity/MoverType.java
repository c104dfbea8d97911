// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: what moves an entity.
package net.minecraft.world.entity;

public enum MoverType {
    SELF, PLAYER, PISTON, SHULKER_BOX, SHULKER
}
