// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the vanilla particles the mod names.
package net.minecraft.particles;

public class ParticleTypes {
    public static final BasicParticleType field_197627_t = new BasicParticleType("explosion");
    public static final BasicParticleType field_197632_y = new BasicParticleType("happy_villager");
    public static final BasicParticleType field_197633_z = new BasicParticleType("heart");
    public static final BasicParticleType field_218422_X = new BasicParticleType("splash");
}
