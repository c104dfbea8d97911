// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the physical side.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER
}
