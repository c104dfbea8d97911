// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a plain inventory of a fixed size.
package net.minecraft.inventory;

import java.util.*;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public class Inventory implements IInventory {
    private final List<ItemStack> contents;

    public Inventory(int size) {
        this.contents = new ArrayList<>(Collections.nCopies(size, ItemStack.field_190927_a));
    }

    @Override
    public int func_70302_i_() {
        return contents.size();
    }

    @Override
    public boolean func_191420_l() {
        return contents.stream().allMatch(ItemStack::func_190926_b);
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < contents.size() ? contents.get(index) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b() || count <= 0) return ItemStack.field_190927_a;
        ItemStack split = stack.func_77979_a(count);
        func_70296_d();
        return split;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        if (stack.func_190926_b()) return ItemStack.field_190927_a;
        contents.set(index, ItemStack.field_190927_a);
        return stack;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        contents.set(index, stack);
        if (!stack.func_190926_b() && stack.func_190916_E() > func_70297_j_()) stack.func_190920_e(func_70297_j_());
        func_70296_d();
    }

    /**
     * Does nothing; Minecraft's Inventory tells its added listeners of each change here.
     */
    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        return true;
    }

    @Override
    public void func_174888_l() {
        Collections.fill(contents, ItemStack.field_190927_a);
        func_70296_d();
    }
}
