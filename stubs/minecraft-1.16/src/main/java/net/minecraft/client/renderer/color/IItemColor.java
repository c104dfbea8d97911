// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: item tint function.
package net.minecraft.client.renderer.color;

import net.minecraft.item.ItemStack;

public interface IItemColor {
    int getColor(ItemStack stack, int tintIndex);
}
