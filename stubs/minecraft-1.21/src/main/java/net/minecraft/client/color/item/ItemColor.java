// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: tints an item stack.
package net.minecraft.client.color.item;

import net.minecraft.world.item.ItemStack;

public interface ItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
