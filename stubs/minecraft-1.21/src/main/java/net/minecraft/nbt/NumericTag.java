// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a numeric NBT value.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    public abstract Number getAsNumber();
    /**
     * Truncates toward zero (-1.5 gives -1); Minecraft's float and double tags floor instead.
     */
    public long getAsLong() { return getAsNumber().longValue(); }
    public int getAsInt() { return getAsNumber().intValue(); }
    public byte getAsByte() { return getAsNumber().byteValue(); }
    @Override public Tag copy() { return this; }
    @Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && ((NumericTag) o).getAsNumber().equals(getAsNumber()); }
    @Override public int hashCode() { return getAsNumber().hashCode(); }
    @Override public String toString() { return getAsNumber().toString(); }
}
