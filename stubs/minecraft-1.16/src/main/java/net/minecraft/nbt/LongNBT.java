// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a long tag.
package net.minecraft.nbt;

public class LongNBT extends NumberNBT {
    private final long value;

    private LongNBT(long value) {
        this.value = value;
    }

    public static LongNBT valueOf(long value) {
        // A new tag on each call; the game caches small values.
        return new LongNBT(value);
    }

    @Override
    public byte getId() {
        return 4;
    }

    @Override
    public Number getAsNumber() {
        return value;
    }
}
