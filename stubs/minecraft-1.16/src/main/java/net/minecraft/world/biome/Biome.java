// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a biome: water colour and spawns.
package net.minecraft.world.biome;

public class Biome {
    private final int waterColor;
    private final MobSpawnInfo mobSpawnInfo;

    public Biome(int waterColor, MobSpawnInfo mobSpawnInfo) {
        this.waterColor = waterColor;
        this.mobSpawnInfo = mobSpawnInfo;
    }

    public int func_185361_o() {
        return waterColor;
    }

    public MobSpawnInfo getMobSpawnInfo() {
        return mobSpawnInfo;
    }
}
