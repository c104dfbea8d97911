// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a float tag.
package net.minecraft.nbt;

public class FloatNBT extends NumberNBT {
    private final float value;

    private FloatNBT(float value) {
        this.value = value;
    }

    public static FloatNBT valueOf(float value) {
        // A new tag on each call; the game reuses one tag for zero.
        return new FloatNBT(value);
    }

    @Override
    public byte getId() {
        return 5;
    }

    @Override
    public Number getAsNumber() {
        return value;
    }
}
