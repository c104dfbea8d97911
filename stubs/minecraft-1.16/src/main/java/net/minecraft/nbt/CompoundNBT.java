// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a compound tag: named tags.
package net.minecraft.nbt;

import java.util.*;

import javax.annotation.Nullable;

public class CompoundNBT implements INBT {
    private final Map<String, INBT> tags = new HashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    public Set<String> keySet() {
        return tags.keySet();
    }

    @Nullable
    public INBT func_218657_a(String key, INBT value) {
        return tags.put(key, value);
    }

    @Nullable
    public INBT get(String key) {
        return tags.get(key);
    }

    public void func_74774_a(String key, byte value) {
        tags.put(key, ByteNBT.valueOf(value));
    }

    public void func_74768_a(String key, int value) {
        tags.put(key, IntNBT.valueOf(value));
    }

    public void func_74772_a(String key, long value) {
        tags.put(key, LongNBT.valueOf(value));
    }

    public void func_74778_a(String key, String value) {
        tags.put(key, StringNBT.valueOf(value));
    }

    public void func_74757_a(String key, boolean value) {
        func_74774_a(key, (byte) (value ? 1 : 0));
    }

    public void func_186854_a(String key, UUID id) {
        long most = id.getMostSignificantBits();
        long least = id.getLeastSignificantBits();
        tags.put(key, new IntArrayNBT(new int[]{(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
    }

    public boolean func_186855_b(String key) {
        return tags.get(key) instanceof IntArrayNBT a && a.getIntArray().length == 4;
    }

    public UUID func_186857_a(String key) {
        int[] a = ((IntArrayNBT) tags.get(key)).getIntArray();
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }

    public boolean func_74764_b(String key) {
        return tags.containsKey(key);
    }

    /** Whether the key holds a tag of this type; 99 stands for any number. */
    public boolean contains(String key, int type) {
        INBT tag = tags.get(key);
        if (tag == null) return false;
        return tag.getId() == type || type == 99 && tag instanceof NumberNBT;
    }

    public byte func_74771_c(String key) {
        return contains(key, 99) ? ((NumberNBT) tags.get(key)).getByte() : 0;
    }

    public int func_74762_e(String key) {
        return contains(key, 99) ? ((NumberNBT) tags.get(key)).getInt() : 0;
    }

    public long func_74763_f(String key) {
        return contains(key, 99) ? ((NumberNBT) tags.get(key)).getLong() : 0L;
    }

    public float getFloat(String key) {
        return contains(key, 99) ? ((NumberNBT) tags.get(key)).getFloat() : 0.0F;
    }

    public boolean func_74767_n(String key) {
        return func_74771_c(key) != 0;
    }

    public String func_74779_i(String key) {
        return contains(key, 8) ? ((StringNBT) tags.get(key)).getString() : "";
    }

    public ListNBT func_150295_c(String key, int type) {
        if (contains(key, 9)) {
            ListNBT list = (ListNBT) tags.get(key);
            return !list.isEmpty() && list.getTagType() != type ? new ListNBT() : list;
        }
        return new ListNBT();
    }

    public void func_82580_o(String key) {
        tags.remove(key);
    }

    @Override
    public CompoundNBT copy() {
        CompoundNBT copy = new CompoundNBT();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundNBT c && c.tags.equals(tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        // Gives the Java map form, such as {a=1}; the game prints the tag in its own text form,
        // such as {a:1b}.
        return tags.toString();
    }
}
