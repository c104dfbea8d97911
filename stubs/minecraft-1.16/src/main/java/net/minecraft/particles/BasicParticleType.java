// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a particle type without parameters.
package net.minecraft.particles;

public class BasicParticleType implements IParticleData {
    private final String name;

    public BasicParticleType(String name) {
        this.name = name;
    }

    @Override
    public String getParameters() {
        return "minecraft:" + name;
    }

    @Override
    public String toString() {
        return getParameters();
    }
}
