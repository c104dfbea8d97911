// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the hand holding an item.
package net.minecraft.util;

public enum Hand {
    MAIN_HAND, OFF_HAND
}
