// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a player's inventory: 36 main slots (0-8 the hotbar), armour, offhand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
    public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
    public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
    private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
    public int selected;
    public final Player player;

    public Inventory(Player player) { this.player = player; }

    public Component getName() { return Component.translatable("container.inventory"); }
    public Component getDisplayName() { return getName(); }

    public ItemStack getSelected() { return selected >= 0 && selected < 9 ? items.get(selected) : ItemStack.EMPTY; }

    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return -1;
    }

    private int getSlotWithRemainingSpace(ItemStack stack) {
        if (hasRemainingSpaceForItem(getItem(selected), stack)) return selected;
        if (hasRemainingSpaceForItem(getItem(40), stack)) return 40;
        for (int i = 0; i < items.size(); i++) if (hasRemainingSpaceForItem(items.get(i), stack)) return i;
        return -1;
    }

    private boolean hasRemainingSpaceForItem(ItemStack dest, ItemStack stack) {
        return !dest.isEmpty() && ItemStack.isSameItemSameComponents(dest, stack) && dest.isStackable()
                && dest.getCount() < getMaxStackSize(dest);
    }

    /** Adds as much of the stack as fits (first onto same items, then into free slots); true if anything went in. */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        int before = stack.getCount();
        while (!stack.isEmpty()) {
            int slot = getSlotWithRemainingSpace(stack);
            if (slot < 0) slot = getFreeSlot();
            if (slot < 0) break;
            ItemStack dest = getItem(slot);
            if (dest.isEmpty()) {
                int n = Math.min(stack.getCount(), getMaxStackSize(stack));
                setItem(slot, stack.split(n));
            } else {
                int n = Math.min(stack.getCount(), getMaxStackSize(dest) - dest.getCount());
                dest.grow(n);
                stack.shrink(n);
            }
        }
        if (!stack.isEmpty() && player.isCreative()) { stack.setCount(0); return true; }
        return stack.getCount() < before;
    }

    @Override public int getContainerSize() { return items.size() + armor.size() + offhand.size(); }

    @Override public boolean isEmpty() {
        for (List<ItemStack> l : compartments) for (ItemStack s : l) if (!s.isEmpty()) return false;
        return true;
    }

    @Override public ItemStack getItem(int index) {
        for (NonNullList<ItemStack> l : compartments) { if (index < l.size()) return l.get(index); index -= l.size(); }
        return ItemStack.EMPTY;
    }

    @Override public void setItem(int index, ItemStack stack) {
        for (NonNullList<ItemStack> l : compartments) { if (index < l.size()) { l.set(index, stack); return; } index -= l.size(); }
    }

    @Override public ItemStack removeItem(int index, int count) {
        ItemStack s = getItem(index);
        return s.isEmpty() ? ItemStack.EMPTY : s.split(count);
    }

    @Override public ItemStack removeItemNoUpdate(int index) {
        ItemStack s = getItem(index);
        setItem(index, ItemStack.EMPTY);
        return s;
    }

    /**
     * Empty here; Minecraft increments a change counter on every change to the inventory.
     */
    @Override public void setChanged() {}
    /**
     * Minecraft instead checks that the owner is not removed and that the asking player is within
     * 8 blocks, so other players can pass.
     */
    @Override public boolean stillValid(Player p) { return p == player && p.isAlive(); }
    @Override public void clearContent() { for (List<ItemStack> l : compartments) l.clear(); }

    public int countItem(net.minecraft.world.item.Item item) {
        int n = 0;
        for (int i = 0; i < getContainerSize(); i++) if (getItem(i).is(item)) n += getItem(i).getCount();
        return n;
    }
}
