// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a plain container of n slots.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final int size;
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) {
        this.size = size;
        this.items = NonNullList.withSize(size, ItemStack.EMPTY);
    }

    @Override public ItemStack getItem(int slot) { return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }

    @Override public ItemStack removeItem(int slot, int count) {
        ItemStack s = slot >= 0 && slot < items.size() && !items.get(slot).isEmpty() && count > 0 ? items.get(slot).split(count) : ItemStack.EMPTY;
        if (!s.isEmpty()) setChanged();
        return s;
    }

    @Override public ItemStack removeItemNoUpdate(int slot) {
        ItemStack s = items.get(slot);
        if (s.isEmpty()) return ItemStack.EMPTY;
        items.set(slot, ItemStack.EMPTY);
        return s;
    }

    @Override public void setItem(int slot, ItemStack stack) {
        items.set(slot, stack);
        stack.limitSize(getMaxStackSize(stack));
        setChanged();
    }

    /** Adds what fits (onto same items, then into empty slots); returns the rest. */
    public ItemStack addItem(ItemStack stack) {
        if (stack.isEmpty()) return ItemStack.EMPTY;
        ItemStack rest = stack.copy();
        for (int i = 0; i < size && !rest.isEmpty(); i++) {
            ItemStack s = items.get(i);
            if (ItemStack.isSameItemSameComponents(s, rest)) {
                int n = Math.min(getMaxStackSize(s) - s.getCount(), rest.getCount());
                if (n > 0) { s.grow(n); rest.shrink(n); setChanged(); }
            }
        }
        for (int i = 0; i < size && !rest.isEmpty(); i++) {
            if (items.get(i).isEmpty()) { setItem(i, rest.copy()); rest.setCount(0); }
        }
        return rest.isEmpty() ? ItemStack.EMPTY : rest;
    }

    @Override public int getContainerSize() { return size; }

    @Override public boolean isEmpty() {
        for (ItemStack s : items) if (!s.isEmpty()) return false;
        return true;
    }

    /**
     * Does nothing in this stub, unlike vanilla SimpleContainer, which notifies its registered
     * listeners here, so changes made through this container reach no listener.
     */
    @Override public void setChanged() {}
    @Override public boolean stillValid(Player player) { return true; }
    @Override public void clearContent() { items.clear(); setChanged(); }
    @Override public String toString() { return items.toString(); }
}
