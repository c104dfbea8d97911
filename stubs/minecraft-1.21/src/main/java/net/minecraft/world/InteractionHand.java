// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the hands.
package net.minecraft.world;

public enum InteractionHand {
    MAIN_HAND, OFF_HAND
}
