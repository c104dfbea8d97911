// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: an entity's pose.
package net.minecraft.world.entity;

public enum Pose {
    STANDING, SLEEPING, SWIMMING, CROUCHING, SITTING, DYING
}
