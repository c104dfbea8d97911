// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a kind of damage.
package net.minecraft.util;

public class DamageSource {
    public static final DamageSource GENERIC = new DamageSource("generic");
    public static final DamageSource FALL = new DamageSource("fall");

    public final String damageType;

    public DamageSource(String damageType) {
        this.damageType = damageType;
    }
}
