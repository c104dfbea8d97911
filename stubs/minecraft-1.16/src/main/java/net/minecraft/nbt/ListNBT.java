// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a list tag; all elements have one type.
package net.minecraft.nbt;

import java.util.*;

/**
 * Type checks, and the reset to type 0 once the list empties, match the game; of its typed getters
 * only the compound one is here, none for ints or strings.
 */
public class ListNBT extends AbstractList<INBT> implements INBT {
    private final List<INBT> tags = new ArrayList<>();
    private byte tagType;

    @Override
    public byte getId() {
        return 9;
    }

    public byte getTagType() {
        return tagType;
    }

    public CompoundNBT func_150305_b(int i) {
        if (i >= 0 && i < tags.size() && tags.get(i) instanceof CompoundNBT c) return c;
        return new CompoundNBT();
    }

    @Override
    public INBT get(int i) {
        return tags.get(i);
    }

    @Override
    public int size() {
        return tags.size();
    }

    @Override
    public INBT set(int i, INBT tag) {
        checkType(tag);
        return tags.set(i, tag);
    }

    @Override
    public void add(int i, INBT tag) {
        checkType(tag);
        tags.add(i, tag);
    }

    @Override
    public INBT remove(int i) {
        INBT old = tags.remove(i);
        if (tags.isEmpty()) tagType = 0;
        return old;
    }

    private void checkType(INBT tag) {
        if (tag.getId() == 0) throw new UnsupportedOperationException("Trying to add tag of type 0 to list");
        if (tagType != 0 && tagType != tag.getId() && !tags.isEmpty()) {
            throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + tagType);
        }
        tagType = tag.getId();
    }

    @Override
    public ListNBT copy() {
        ListNBT copy = new ListNBT();
        for (INBT t : tags) copy.add(t.copy());
        return copy;
    }
}
