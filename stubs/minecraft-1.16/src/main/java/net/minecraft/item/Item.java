// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an item type.
package net.minecraft.item;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.IItemProvider;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> implements IItemProvider {
    static final Map<Block, Item> BLOCK_TO_ITEM = new HashMap<>();
    private final int maxStackSize;
    @Nullable
    private final Item containerItem;
    @Nullable
    private final ItemGroup group;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
        this.containerItem = properties.containerItem;
        this.group = properties.group;
    }

    public static Item getItemFromBlock(Block block) {
        return BLOCK_TO_ITEM.getOrDefault(block, Items.field_190931_a);
    }

    @Override
    public Item asItem() {
        return this;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    @Nullable
    public Item getContainerItem() {
        return containerItem;
    }

    @Nullable
    public ItemGroup getGroup() {
        return group;
    }

    /** Right-click on a block with this item. */
    public ActionResultType onItemUse(ItemUseContext context) {
        return ActionResultType.PASS;
    }

    public String getTranslationKey() {
        return "item." + getRegistryName().getNamespace() + "." + getRegistryName().func_110623_a();
    }

    @Override
    public String toString() {
        return String.valueOf(getRegistryName());
    }

    public static class Properties {
        private int maxStackSize = 64;
        private Item containerItem;
        private ItemGroup group;

        public Properties func_200916_a(ItemGroup group) {
            this.group = group;
            return this;
        }

        public Properties func_200917_a(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties func_200919_a(Item containerItem) {
            this.containerItem = containerItem;
            return this;
        }
    }
}
