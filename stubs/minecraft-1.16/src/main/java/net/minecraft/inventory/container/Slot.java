// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a slot of a container, backed by an inventory slot.
package net.minecraft.inventory.container;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;

public class Slot {
    private final int slotIndex;
    public final IInventory inventory;
    public int slotNumber;
    public final int xPos;
    public final int yPos;

    public Slot(IInventory inventory, int index, int xPosition, int yPosition) {
        this.inventory = inventory;
        this.slotIndex = index;
        this.xPos = xPosition;
        this.yPos = yPosition;
    }

    public ItemStack func_75211_c() {
        return inventory.func_70301_a(slotIndex);
    }

    public boolean func_75216_d() {
        return !func_75211_c().func_190926_b();
    }

    public void func_75215_d(ItemStack stack) {
        inventory.func_70299_a(slotIndex, stack);
        func_75218_e();
    }

    public void func_75218_e() {
        inventory.func_70296_d();
    }

    public int func_75219_a() {
        return inventory.func_70297_j_();
    }

    public boolean func_75214_a(ItemStack stack) {
        return true;
    }

}
