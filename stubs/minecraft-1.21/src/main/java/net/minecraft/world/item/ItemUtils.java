// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: item helpers (filling a container item such as a bucket).
package net.minecraft.world.item;

import net.minecraft.world.entity.player.Player;

public class ItemUtils {
    public static ItemStack createFilledResult(ItemStack emptyStack, Player player, ItemStack filledStack, boolean preventDuplicates) {
        if (preventDuplicates && player.isCreative()) {
            // Matches by item alone, where Minecraft's contains check also compares the stack's
            // components.
            if (player.getInventory().countItem(filledStack.getItem()) == 0) player.getInventory().add(filledStack);
            return emptyStack;
        }
        emptyStack.consume(1, player);
        if (emptyStack.isEmpty()) return filledStack;
        if (!player.getInventory().add(filledStack)) player.drop(filledStack, false);
        return emptyStack;
    }

    public static ItemStack createFilledResult(ItemStack emptyStack, Player player, ItemStack filledStack) {
        return createFilledResult(emptyStack, player, filledStack, true);
    }
}
