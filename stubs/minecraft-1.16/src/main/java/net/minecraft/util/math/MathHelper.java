// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: math helpers.
package net.minecraft.util.math;

public class MathHelper {
    /**
     * Exact cosine here; Minecraft's reads a sine lookup table, so results differ slightly.
     */
    public static float func_76134_b(float value) {
        return (float) Math.cos(value);
    }
}
