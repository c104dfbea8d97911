// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: anything that stands for an item (items, blocks).
package net.minecraft.util;

import net.minecraft.item.Item;

public interface IItemProvider {
    Item asItem();
}
