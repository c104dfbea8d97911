// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a byte tag.
package net.minecraft.nbt;

public class ByteNBT extends NumberNBT {
    private final byte value;

    private ByteNBT(byte value) {
        this.value = value;
    }

    public static ByteNBT valueOf(byte value) {
        // A new tag on each call; the game hands out cached ones.
        return new ByteNBT(value);
    }

    @Override
    public byte getId() {
        return 1;
    }

    @Override
    public Number getAsNumber() {
        return value;
    }
}
