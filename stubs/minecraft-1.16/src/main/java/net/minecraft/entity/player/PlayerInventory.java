// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a player's inventory: 36 main slots (0-8 the hotbar), 4 armour, 1 off hand.
package net.minecraft.entity.player;

import java.util.*;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.*;

public class PlayerInventory implements IInventory {
    public final List<ItemStack> mainInventory = new ArrayList<>(Collections.nCopies(36, ItemStack.field_190927_a));
    public final List<ItemStack> armorInventory = new ArrayList<>(Collections.nCopies(4, ItemStack.field_190927_a));
    public final List<ItemStack> offHandInventory = new ArrayList<>(Collections.nCopies(1, ItemStack.field_190927_a));
    public int currentItem;
    public final PlayerEntity field_70458_d;

    public PlayerInventory(PlayerEntity player) {
        this.field_70458_d = player;
    }

    public ITextComponent func_145748_c_() {
        return new TranslationTextComponent("container.inventory");
    }

    public ItemStack getCurrentItem() {
        return currentItem >= 0 && currentItem < 9 ? mainInventory.get(currentItem) : ItemStack.field_190927_a;
    }

    /** Puts the stack onto equal stacks (selected slot, off hand, then main), then into empty main slots; true if any went in. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        int before = stack.func_190916_E();
        while (!stack.func_190926_b()) {
            int slot = findSlotFor(stack);
            if (slot < 0) break;
            ItemStack there = func_70301_a(slot);
            if (there.func_190926_b()) {
                there = stack.func_77979_a(Math.min(stack.func_190916_E(), stack.func_77976_d()));
                func_70299_a(slot, there);
            } else {
                int n = Math.min(stack.func_190916_E(), there.func_77976_d() - there.func_190916_E());
                there.func_190917_f(n);
                stack.func_190918_g(n);
            }
        }
        // Empties the stack and returns true in creative only when nothing went in; Minecraft does
        // so in creative whatever was stored.
        if (stack.func_190916_E() == before && field_70458_d.abilities.isCreativeMode) {
            stack.func_190920_e(0);
            return true;
        }
        return stack.func_190916_E() < before;
    }

    private int findSlotFor(ItemStack stack) {
        if (canMerge(getCurrentItem(), stack)) return currentItem;
        if (canMerge(offHandInventory.get(0), stack)) return 40;
        for (int i = 0; i < mainInventory.size(); i++) {
            if (canMerge(mainInventory.get(i), stack)) return i;
        }
        for (int i = 0; i < mainInventory.size(); i++) {
            if (mainInventory.get(i).func_190926_b()) return i;
        }
        return -1;
    }

    private static boolean canMerge(ItemStack there, ItemStack stack) {
        return !there.func_190926_b() && ItemStack.func_179545_c(there, stack) && there.isStackable() && there.func_190916_E() < there.func_77976_d();
    }

    private List<ItemStack> listOf(int index) {
        return index < 36 ? mainInventory : index < 40 ? armorInventory : offHandInventory;
    }

    private int offset(int index) {
        return index < 36 ? index : index < 40 ? index - 36 : index - 40;
    }

    @Override
    public int func_70302_i_() {
        return 41;
    }

    @Override
    public boolean func_191420_l() {
        for (int i = 0; i < 41; i++) {
            if (!func_70301_a(i).func_190926_b()) return false;
        }
        return true;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < 41 ? listOf(index).get(offset(index)) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = func_70301_a(index);
        return !stack.func_190926_b() && count > 0 ? stack.func_77979_a(count) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack stack = func_70301_a(index);
        func_70299_a(index, ItemStack.field_190927_a);
        return stack;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // Throws for an index outside 0-40, where Minecraft ignores it.
        listOf(index).set(offset(index), stack);
    }

    /**
     * Does nothing; Minecraft counts each change of the inventory here.
     */
    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_70300_a(PlayerEntity player) {
        // Only checks that the owner is alive; Minecraft checks that it is not removed and is
        // within 8 blocks of the player asked.
        return field_70458_d.func_70089_S();
    }

    @Override
    public void func_174888_l() {
        for (int i = 0; i < 41; i++) func_70299_a(i, ItemStack.field_190927_a);
    }
}
