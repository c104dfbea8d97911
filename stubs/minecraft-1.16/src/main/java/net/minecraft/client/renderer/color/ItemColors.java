// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: item colour handlers by item.
package net.minecraft.client.renderer.color;

import java.util.*;
import net.minecraft.item.*;
import net.minecraft.util.IItemProvider;

public class ItemColors {
    private final Map<Item, IItemColor> colors = new HashMap<>();

    /** register */
    public void func_199877_a(IItemColor color, IItemProvider... items) {
        for (IItemProvider item : items) {
            colors.put(item.asItem(), color);
        }
    }

    /** getColor: the handler's colour, or -1 when the item has none */
    public int func_186728_a(ItemStack stack, int tintIndex) {
        IItemColor color = colors.get(stack.func_77973_b());
        return color == null ? -1 : color.getColor(stack, tintIndex);
    }
}
