// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: an NBT list (all elements of one type).
package net.minecraft.nbt;

import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    private byte type = TAG_END;

    @Override public byte getId() { return TAG_LIST; }
    public int getElementType() { return type; }

    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag remove(int i) { Tag t = list.remove(i); if (list.isEmpty()) type = TAG_END; return t; }

    @Override public Tag set(int i, Tag t) { check(t); return list.set(i, t); }
    @Override public void add(int i, Tag t) { check(t); list.add(i, t); }

    private void check(Tag t) {
        if (t.getId() == TAG_END) throw new UnsupportedOperationException("Can't add end tag");
        if (type == TAG_END) type = t.getId();
        else if (type != t.getId()) throw new UnsupportedOperationException("Trying to add tag of type " + t.getId() + " to list of " + type);
    }

    public CompoundTag getCompound(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag(); }
    public String getString(int i) { return i >= 0 && i < size() ? get(i).getAsString() : ""; }
    public int getInt(int i) { return i >= 0 && i < size() && get(i) instanceof IntTag n ? n.getAsInt() : 0; }

    @Override public ListTag copy() { ListTag l = new ListTag(); for (Tag t : list) l.add(t.copy()); return l; }
    /**
     * Elements are joined with a comma and a space here, while Minecraft's text form puts no space
     * after the comma.
     */
    @Override public String toString() { return list.toString(); }
}
