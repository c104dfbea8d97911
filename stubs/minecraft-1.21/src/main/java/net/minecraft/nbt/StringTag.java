// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: an NBT string.
package net.minecraft.nbt;

public class StringTag implements Tag {
    private final String data;
    StringTag(String data) { this.data = data; }
    public static StringTag valueOf(String data) { return new StringTag(java.util.Objects.requireNonNull(data)); }
    @Override public byte getId() { return TAG_STRING; }
    @Override public Tag copy() { return this; }
    @Override public String getAsString() { return data; }
    @Override public boolean equals(Object o) { return o instanceof StringTag s && s.data.equals(data); }
    @Override public int hashCode() { return data.hashCode(); }
    /**
     * Escapes only double quotes; Minecraft also escapes backslashes and may quote with single
     * quotes instead.
     */
    @Override public String toString() { return "\"" + data.replace("\"", "\\\"") + "\""; }
}
