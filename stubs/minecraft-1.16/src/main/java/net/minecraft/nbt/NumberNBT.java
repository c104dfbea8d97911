// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a numeric tag.
package net.minecraft.nbt;

/**
 * toString here gives the bare number, without the game's type suffix such as 5b or 1.5f.
 */
public abstract class NumberNBT implements INBT {
    public abstract Number getAsNumber();

    public byte getByte() {
        return getAsNumber().byteValue();
    }

    public int getInt() {
        return getAsNumber().intValue();
    }

    public long getLong() {
        return getAsNumber().longValue();
    }

    public float getFloat() {
        return getAsNumber().floatValue();
    }

    @Override
    public INBT copy() {
        return this;
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((NumberNBT) o).getAsNumber().equals(getAsNumber());
    }

    @Override
    public int hashCode() {
        return getAsNumber().hashCode();
    }

    @Override
    public String toString() {
        return getAsNumber().toString();
    }
}
