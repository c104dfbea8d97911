// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: sound categories.
package net.minecraft.util;

public enum SoundCategory {
    MASTER, BLOCKS, NEUTRAL, PLAYERS
}
