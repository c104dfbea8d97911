// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an int array tag (UUIDs are stored as four ints).
package net.minecraft.nbt;

import java.util.Arrays;

public class IntArrayNBT implements INBT {
    private final int[] values;

    public IntArrayNBT(int[] values) {
        this.values = values;
    }

    public int[] getIntArray() {
        return values;
    }

    @Override
    public byte getId() {
        return 11;
    }

    @Override
    public INBT copy() {
        return new IntArrayNBT(values.clone());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof IntArrayNBT a && Arrays.equals(a.values, values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public String toString() {
        // Not SNBT: the game prints this array as [I;1,2].
        return Arrays.toString(values);
    }
}
