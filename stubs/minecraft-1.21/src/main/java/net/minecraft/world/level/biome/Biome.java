// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a biome (only its colours and rain).
package net.minecraft.world.level.biome;

public final class Biome {
    private final boolean hasPrecipitation;
    private final float temperature;
    private final BiomeSpecialEffects specialEffects;

    Biome(boolean hasPrecipitation, float temperature, BiomeSpecialEffects specialEffects) {
        this.hasPrecipitation = hasPrecipitation;
        this.temperature = temperature;
        this.specialEffects = specialEffects;
    }

    public BiomeSpecialEffects getSpecialEffects() { return specialEffects; }
    public boolean hasPrecipitation() { return hasPrecipitation; }

    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        private float temperature = 0.8F;
        private BiomeSpecialEffects specialEffects = new BiomeSpecialEffects.Builder().build();

        public BiomeBuilder hasPrecipitation(boolean b) { this.hasPrecipitation = b; return this; }
        public BiomeBuilder temperature(float t) { this.temperature = t; return this; }
        public BiomeBuilder specialEffects(BiomeSpecialEffects e) { this.specialEffects = e; return this; }
        public Biome build() { return new Biome(hasPrecipitation, temperature, specialEffects); }
    }
}
