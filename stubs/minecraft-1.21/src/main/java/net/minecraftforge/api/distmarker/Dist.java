// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: the physical side.
package net.minecraftforge.api.distmarker;

public enum Dist {
    CLIENT, DEDICATED_SERVER;

}
