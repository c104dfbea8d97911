/*
 * Presents two IInventory objects as one, with inv1's slots first and inv2's after them. Each slot
 * method routes its index by comparing it with inv1's current size, shifting it down for inv2,
 * while whole-inventory calls go to both parts.
 */
package com.branotec;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class CombinedInventory implements IInventory {
    private final IInventory inv1;
    private final IInventory inv2;

    public CombinedInventory(IInventory inv1, IInventory inv2) {
        this.inv1 = inv1;
        this.inv2 = inv2;
    }

    @Override
    public int func_70302_i_() {
        return inv1.func_70302_i_() + inv2.func_70302_i_();
    }

    @Override
    public boolean func_191420_l() {
        return inv1.func_191420_l() && inv2.func_191420_l();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        // For example, with 9 slots in inv1 and 27 in inv2, index 5 reads inv1 slot 5 and index 12
        // reads inv2 slot 3. The size is read on every call, so resizing inv1 moves the split.
        return index < inv1.func_70302_i_() ? inv1.func_70301_a(index) : inv2.func_70301_a(index - inv1.func_70302_i_());
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        return index < inv1.func_70302_i_()
            ? inv1.func_70298_a(index, count)
            : inv2.func_70298_a(index - inv1.func_70302_i_(), count);
    }

    @Override
    public ItemStack func_70304_b(int index) {
        return index < inv1.func_70302_i_()
            ? inv1.func_70304_b(index)
            : inv2.func_70304_b(index - inv1.func_70302_i_());
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        if (index < inv1.func_70302_i_()) {
            inv1.func_70299_a(index, stack);
        } else {
            inv2.func_70299_a(index - inv1.func_70302_i_(), stack);
        }
    }

    @Override
    public void func_70296_d() {
        inv1.func_70296_d();
        inv2.func_70296_d();
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // The combined inventory is usable only if both parts accept the player.
        return inv1.func_70300_a(player) && inv2.func_70300_a(player);
    }

    @Override
    public void func_174888_l() {
        inv1.func_174888_l();
        inv2.func_174888_l();
    }
}
