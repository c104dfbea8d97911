// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: math helpers.
package net.minecraft.util;

public class Mth {
    public static float sin(float value) { return (float) Math.sin(value); }
    public static float cos(float value) { return (float) Math.cos(value); }
}
