/*
 * Presents two containers as one slot range, with the first container's slots first and the
 * second's following on. Each per-slot call is routed by comparing the index with the first
 * container's size. Whole-container calls go to both containers.
 */
package com.branotec;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class CombinedInventory implements Container {
    private final Container inv1;
    private final Container inv2;

    public CombinedInventory(Container inv1, Container inv2) {
        this.inv1 = inv1;
        this.inv2 = inv2;
    }

    /**
     * Sizes are read on every call rather than cached. For example, if the first container holds
     * 27 slots, index 30 maps to slot 3 of the second.
     */
    @Override public int getContainerSize() { return inv1.getContainerSize() + inv2.getContainerSize(); }
    @Override public boolean isEmpty() { return inv1.isEmpty() && inv2.isEmpty(); }
    @Override public ItemStack getItem(int index) {
        return index < inv1.getContainerSize() ? inv1.getItem(index) : inv2.getItem(index - inv1.getContainerSize());
    }
    @Override public ItemStack removeItem(int index, int count) {
        return index < inv1.getContainerSize() ? inv1.removeItem(index, count) : inv2.removeItem(index - inv1.getContainerSize(), count);
    }
    @Override public ItemStack removeItemNoUpdate(int index) {
        return index < inv1.getContainerSize() ? inv1.removeItemNoUpdate(index) : inv2.removeItemNoUpdate(index - inv1.getContainerSize());
    }
    @Override public void setItem(int index, ItemStack stack) {
        if (index < inv1.getContainerSize()) inv1.setItem(index, stack);
        else inv2.setItem(index - inv1.getContainerSize(), stack);
    }
    /**
     * Both parts are marked changed together. The combined container is empty or still valid only
     * when both parts are.
     */
    @Override public void setChanged() { inv1.setChanged(); inv2.setChanged(); }
    @Override public boolean stillValid(Player player) { return inv1.stillValid(player) && inv2.stillValid(player); }
    @Override public void clearContent() { inv1.clearContent(); inv2.clearContent(); }
}
