// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a biome's colours.
package net.minecraft.world.level.biome;

public class BiomeSpecialEffects {
    private final int waterColor;

    private BiomeSpecialEffects(int waterColor) { this.waterColor = waterColor; }

    public int getWaterColor() { return waterColor; }

    public static class Builder {
        /**
         * An unset water colour defaults here; Minecraft's build throws instead.
         */
        private int waterColor = 4159204;

        public Builder waterColor(int color) { this.waterColor = color; return this; }
        public BiomeSpecialEffects build() { return new BiomeSpecialEffects(waterColor); }
    }
}
