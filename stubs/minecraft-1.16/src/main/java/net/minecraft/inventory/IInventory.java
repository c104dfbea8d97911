// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an inventory of item slots.
package net.minecraft.inventory;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;

public interface IInventory {
    int func_70302_i_();

    boolean func_191420_l();

    ItemStack func_70301_a(int index);

    ItemStack func_70298_a(int index, int count);

    ItemStack func_70304_b(int index);

    void func_70299_a(int index, ItemStack stack);

    default int func_70297_j_() {
        return 64;
    }

    void func_70296_d();

    boolean func_70300_a(PlayerEntity player);

    default void func_174889_b(PlayerEntity player) {
    }

    void func_174888_l();
}
