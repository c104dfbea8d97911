// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a biome (only its colours).
package net.minecraft.world.level.biome;

public final class Biome {
    private final BiomeSpecialEffects specialEffects;

    Biome(BiomeSpecialEffects specialEffects) {
        this.specialEffects = specialEffects;
    }

    public BiomeSpecialEffects getSpecialEffects() { return specialEffects; }

    public static class BiomeBuilder {
        /**
         * Defaults to empty effects, while Minecraft's builder throws when effects are unset.
         */
        private BiomeSpecialEffects specialEffects = new BiomeSpecialEffects.Builder().build();

        public BiomeBuilder specialEffects(BiomeSpecialEffects e) { this.specialEffects = e; return this; }
        public Biome build() { return new Biome(specialEffects); }
    }
}
