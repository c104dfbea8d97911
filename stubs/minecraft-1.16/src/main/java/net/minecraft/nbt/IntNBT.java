// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a int tag.
package net.minecraft.nbt;

public class IntNBT extends NumberNBT {
    private final int value;

    private IntNBT(int value) {
        this.value = value;
    }

    public static IntNBT valueOf(int value) {
        // A new tag on each call; the game caches small values.
        return new IntNBT(value);
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public Number getAsNumber() {
        return value;
    }
}
