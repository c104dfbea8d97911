// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a stack of items.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.*;
import net.minecraftforge.registries.ForgeRegistries;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);
    @Nullable
    private final Item item;
    private int count;

    public ItemStack(@Nullable IItemProvider item) {
        this(item, 1);
    }

    public ItemStack(@Nullable IItemProvider item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    public static ItemStack func_199557_a(CompoundNBT nbt) {
        Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation(nbt.func_74779_i("id")));
        // Only id and Count are read here; the game also restores the stack's "tag" compound,
        // which this stub does not have.
        return item == null ? field_190927_a : new ItemStack(item, nbt.func_74771_c("Count"));
    }

    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        if (a == b) return true;
        return !a.func_190926_b() && !b.func_190926_b() && a.func_77973_b() == b.func_77973_b();
    }

    public boolean func_190926_b() {
        return this == field_190927_a || item == null || item == Items.field_190931_a || count <= 0;
    }

    public Item func_77973_b() {
        return func_190926_b() ? Items.field_190931_a : item;
    }

    public int func_190916_E() {
        return func_190926_b() ? 0 : count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190917_f(int n) {
        func_190920_e(count + n);
    }

    public void func_190918_g(int n) {
        func_190917_f(-n);
    }

    public int func_77976_d() {
        return func_77973_b().getMaxStackSize();
    }

    public boolean isStackable() {
        return func_77976_d() > 1;
    }

    public ItemStack func_77946_l() {
        return func_190926_b() ? field_190927_a : new ItemStack(item, count);
    }

    public ItemStack func_77979_a(int amount) {
        int n = Math.min(amount, func_190916_E());
        ItemStack split = func_77946_l();
        split.func_190920_e(n);
        func_190918_g(n);
        return split;
    }

    /**
     * Only id and Count are written; the game also saves the stack's tag.
     */
    public CompoundNBT func_77955_b(CompoundNBT nbt) {
        nbt.func_74778_a("id", String.valueOf(func_77973_b().getRegistryName()));
        nbt.func_74774_a("Count", (byte) count);
        return nbt;
    }

    @Override
    public String toString() {
        return func_190916_E() + " " + func_77973_b();
    }
}
