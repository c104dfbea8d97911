// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: something that stands for an item (items, blocks).
package net.minecraft.world.level;

import net.minecraft.world.item.Item;

public interface ItemLike {
    Item asItem();
}
