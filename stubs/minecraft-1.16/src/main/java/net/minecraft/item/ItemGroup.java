// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a creative tab.
package net.minecraft.item;

import java.util.List;

import net.minecraft.util.text.*;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class ItemGroup {
    private final String label;
    private ItemStack icon = ItemStack.field_190927_a;

    public ItemGroup(String label) {
        this.label = label;
    }

    public ITextComponent func_242392_c() {
        return new TranslationTextComponent("itemGroup." + label);
    }

    public abstract ItemStack func_78016_d();

    public ItemStack getIcon() {
        if (icon.func_190926_b()) icon = func_78016_d();
        return icon;
    }

    /** The tab's contents as the creative inventory lists them: each registered item of this group, in registry order. */
    public void fill(List<ItemStack> items) {
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // One stack per item here; in the game each item fills the tab itself.
            if (item.getGroup() == this) items.add(new ItemStack(item));
        }
    }
}
