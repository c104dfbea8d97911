// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a string tag.
package net.minecraft.nbt;

public class StringNBT implements INBT {
    private final String value;

    private StringNBT(String value) {
        this.value = value;
    }

    public static StringNBT valueOf(String value) {
        return new StringNBT(value);
    }

    public String getString() {
        return value;
    }

    @Override
    public byte getId() {
        return 8;
    }

    @Override
    public INBT copy() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof StringNBT s && s.value.equals(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        // The value is wrapped in double quotes without escaping, unlike the game, which escapes
        // quotes and backslashes.
        return '"' + value + '"';
    }
}
