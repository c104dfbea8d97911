// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: block materials.
package net.minecraft.block.material;

public final class Material {
    public static final Material AIR = new Builder(MaterialColor.AIR).func_200508_c().func_200502_b().func_200509_f().func_200506_i();
    public static final Material ROCK = new Builder(MaterialColor.STONE).func_200506_i();
    public static final Material field_151575_d = new Builder(MaterialColor.WOOD).func_200506_i();
    public static final Material field_151573_f = new Builder(MaterialColor.IRON).func_200506_i();
    public static final Material field_151571_B = new Builder(MaterialColor.CLAY).func_200506_i();
    public static final Material field_151580_n = new Builder(MaterialColor.WOOL).func_200506_i();

    private final MaterialColor color;
    private final boolean liquid;
    private final boolean solid;
    private final boolean replaceable;

    public Material(MaterialColor color, boolean liquid, boolean solid, boolean replaceable) {
        this.color = color;
        this.liquid = liquid;
        this.solid = solid;
        this.replaceable = replaceable;
    }

    public boolean isLiquid() {
        return liquid;
    }

    public boolean isReplaceable() {
        return replaceable;
    }

    public static class Builder {
        private final MaterialColor color;
        private boolean liquid;
        private boolean solid = true;
        private boolean replaceable;

        public Builder(MaterialColor color) {
            this.color = color;
        }

        public Builder func_200507_a() {
            liquid = true;
            return this;
        }

        public Builder func_200502_b() {
            solid = false;
            return this;
        }

        /**
         * Here it returns the builder unchanged, whereas each setter of the real Material.Builder
         * records a property on the material it builds.
         */
        public Builder func_200508_c() {
            return this;
        }

        public Builder func_200509_f() {
            replaceable = true;
            return this;
        }

        public Material func_200506_i() {
            return new Material(color, liquid, solid, replaceable);
        }
    }
}
