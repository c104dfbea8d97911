// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a creative tab.
package net.minecraft.item;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public abstract class ItemGroup {
    private final String label;
    private ItemStack icon = ItemStack.field_190927_a;

    public ItemGroup(String label) {
        this.label = label;
    }

    public String getPath() {
        return label;
    }

    public ITextComponent func_242392_c() {
        return new TranslationTextComponent("itemGroup." + label);
    }

    public abstract ItemStack func_78016_d();

    public ItemStack getIcon() {
        if (icon.func_190926_b()) icon = func_78016_d();
        return icon;
    }
}
