// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the item tint handlers, per item.
package net.minecraft.client.color.item;

import java.util.*;

import net.minecraft.world.item.*;
import net.minecraft.world.level.ItemLike;

public class ItemColors {
    private final Map<Item, ItemColor> itemColors = new HashMap<>();

    public void register(ItemColor color, ItemLike... items) {
        for (ItemLike item : items) itemColors.put(item.asItem(), color);
    }

    public int getColor(ItemStack stack, int tintIndex) {
        ItemColor color = itemColors.get(stack.getItem());
        return color == null ? -1 : color.getColor(stack, tintIndex);
    }

    /** Host-facing: the handler registered for an item, or null. */
    public ItemColor get(Item item) { return itemColors.get(item); }
}
