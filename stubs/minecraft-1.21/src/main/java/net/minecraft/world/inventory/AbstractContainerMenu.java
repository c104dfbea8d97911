// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a menu: slots over containers and Minecraft's moveItemStackTo.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    @Nullable private final MenuType<?> menuType;
    public final int containerId;
    public final NonNullList<Slot> slots = NonNullList.create();

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /**
     * Empty here; in Minecraft closing a menu returns the carried cursor stack to the player's
     * inventory or drops it.
     */
    public void removed(Player player) {}

    /** Moves the stack into slots start..end-1 (or backwards): first onto same items, then into the first empty slot that accepts it. */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverse) {
        boolean moved = false;
        int i = reverse ? endIndex - 1 : startIndex;
        if (stack.isStackable()) {
            while (!stack.isEmpty() && (reverse ? i >= startIndex : i < endIndex)) {
                Slot slot = slots.get(i);
                ItemStack dest = slot.getItem();
                if (!dest.isEmpty() && ItemStack.isSameItemSameComponents(stack, dest)) {
                    int total = dest.getCount() + stack.getCount();
                    int max = slot.getMaxStackSize(dest);
                    if (total <= max) {
                        stack.setCount(0);
                        dest.setCount(total);
                        slot.setChanged();
                        moved = true;
                    } else if (dest.getCount() < max) {
                        stack.shrink(max - dest.getCount());
                        dest.setCount(max);
                        slot.setChanged();
                        moved = true;
                    }
                }
                i += reverse ? -1 : 1;
            }
        }
        if (!stack.isEmpty()) {
            i = reverse ? endIndex - 1 : startIndex;
            while (reverse ? i >= startIndex : i < endIndex) {
                Slot slot = slots.get(i);
                if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                    int max = slot.getMaxStackSize(stack);
                    slot.setByPlayer(stack.split(Math.min(stack.getCount(), max)));
                    slot.setChanged();
                    moved = true;
                    break;
                }
                i += reverse ? -1 : 1;
            }
        }
        return moved;
    }
}
