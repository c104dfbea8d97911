// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: an item type.
package net.minecraft.item;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.block.*;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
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
    public ItemGroup getGroup() {
        return group;
    }

    /** Right-click on a block with this item. */
    public ActionResultType onItemUse(ItemUseContext context) {
        return ActionResultType.PASS;
    }

    /** Right-click with this item where no block took the click. */
    public ActionResult<ItemStack> onItemRightClick(World world, PlayerEntity player, Hand hand) {
        return new ActionResult<>(ActionResultType.PASS, player.func_184586_b(hand));
    }

    /** The block (not a liquid) the player looks at within reach, stepping along the look from the eyes; null if none. */
    @Nullable
    protected static BlockRayTraceResult rayTrace(World world, PlayerEntity player) {
        double pitch = Math.toRadians(player.field_70125_A), yaw = Math.toRadians(player.field_70177_z);
        double dx = -Math.sin(yaw) * Math.cos(pitch) * 0.05D, dy = -Math.sin(pitch) * 0.05D, dz = Math.cos(yaw) * Math.cos(pitch) * 0.05D;
        double x = player.func_226277_ct_(), y = player.func_226278_cu_() + player.getHeight() * 0.9D, z = player.func_226281_cx_();
        BlockPos last = new BlockPos(x, y, z);
        for (int i = 0; i < 100; i++, x += dx, y += dy, z += dz) {
            BlockPos pos = new BlockPos(x, y, z);
            BlockState state = world.func_180495_p(pos);
            if (!state.isAir() && !state.getMaterial().isLiquid()
                    && state.getShape(world, pos).contains(x - pos.func_177958_n(), y - pos.func_177956_o(), z - pos.func_177952_p())) {
                Direction face = Direction.UP;
                for (Direction d : Direction.values()) if (pos.func_177972_a(d).equals(last)) face = d;
                return new BlockRayTraceResult(new Vector3d(x, y, z), face, pos, false);
            }
            last = pos;
        }
        return null;
    }

    @Override
    public String toString() {
        // The game returns only the path of the registry name; this stub gives the whole
        // "namespace:path", or "null" for an unnamed item.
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
