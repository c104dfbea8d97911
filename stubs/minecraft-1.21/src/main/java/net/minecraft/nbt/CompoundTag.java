// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: an NBT compound: named values.
package net.minecraft.nbt;

import java.util.*;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    /**
     * Keeps insertion order; vanilla's HashMap does not.
     */
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override public byte getId() { return TAG_COMPOUND; }

    public int size() { return tags.size(); }
    public boolean isEmpty() { return tags.isEmpty(); }
    /**
     * Null throws NullPointerException here; vanilla throws IllegalArgumentException.
     */
    @Nullable public Tag put(String key, Tag value) { return tags.put(key, java.util.Objects.requireNonNull(value)); }
    @Nullable public Tag get(String key) { return tags.get(key); }
    public void remove(String key) { tags.remove(key); }
    public boolean contains(String key) { return tags.containsKey(key); }

    public boolean contains(String key, int type) {
        Tag t = tags.get(key);
        if (t == null) return false;
        return t.getId() == type || (type == TAG_ANY_NUMERIC && t instanceof NumericTag);
    }

    public void putByte(String k, byte v) { put(k, ByteTag.valueOf(v)); }
    public void putInt(String k, int v) { put(k, IntTag.valueOf(v)); }
    public void putLong(String k, long v) { put(k, LongTag.valueOf(v)); }
    public void putString(String k, String v) { put(k, StringTag.valueOf(v)); }
    public void putBoolean(String k, boolean v) { putByte(k, (byte) (v ? 1 : 0)); }
    public void putIntArray(String k, int[] v) { put(k, new IntArrayTag(v)); }

    public void putUUID(String k, UUID id) {
        long m = id.getMostSignificantBits(), l = id.getLeastSignificantBits();
        putIntArray(k, new int[]{(int) (m >> 32), (int) m, (int) (l >> 32), (int) l});
    }

    public boolean hasUUID(String k) { return tags.get(k) instanceof IntArrayTag t && t.getAsIntArray().length == 4; }

    /**
     * A wrong-typed or short array gives a cast or index error here; vanilla throws
     * IllegalArgumentException.
     */
    public UUID getUUID(String k) {
        int[] a = ((IntArrayTag) tags.get(k)).getAsIntArray();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    private NumericTag num(String k) { return tags.get(k) instanceof NumericTag n ? n : null; }
    public byte getByte(String k) { NumericTag n = num(k); return n == null ? 0 : n.getAsByte(); }
    public int getInt(String k) { NumericTag n = num(k); return n == null ? 0 : n.getAsInt(); }
    public long getLong(String k) { NumericTag n = num(k); return n == null ? 0 : n.getAsLong(); }
    public boolean getBoolean(String k) { return getByte(k) != 0; }
    public String getString(String k) { return tags.get(k) instanceof StringTag s ? s.getAsString() : ""; }
    public CompoundTag getCompound(String k) { return tags.get(k) instanceof CompoundTag c ? c : new CompoundTag(); }

    public ListTag getList(String k, int elementType) {
        if (tags.get(k) instanceof ListTag l && (l.isEmpty() || l.getElementType() == elementType)) return l;
        return new ListTag();
    }

    @Override public CompoundTag copy() {
        CompoundTag c = new CompoundTag();
        tags.forEach((k, v) -> c.put(k, v.copy()));
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    /**
     * Prints Map form, such as {a=1b}, not vanilla's SNBT {a:1b}.
     */
    @Override public String toString() { return tags.toString(); }
}
