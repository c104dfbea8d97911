// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: an item: stack size, use on a block or in the air.
package net.minecraft.world.item;

import java.util.*;

import javax.annotation.Nullable;

import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;

public class Item implements ItemLike {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
    private final int maxStackSize;

    public Item(Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    @Override public Item asItem() { return this; }
    public int getDefaultMaxStackSize() { return maxStackSize; }
    public ItemStack getDefaultInstance() { return new ItemStack(this); }

    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    /** Right-click with this item when no block took the click. */
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        return InteractionResultHolder.pass(player.getItemInHand(hand));
    }

    /** The block the player looks at within reach (a plain walk along the view from the eyes; fluids are looked through), or null. */
    @Nullable
    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player) {
        double pitch = Math.toRadians(player.getXRot()), yaw = Math.toRadians(-player.getYRot());
        Vec3 step = new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch)).scale(0.05);
        Vec3 at = new Vec3(player.getX(), player.getY() + 1.62, player.getZ());
        BlockPos last = BlockPos.containing(at);
        // The 90 steps of 0.05 reach 4.5 blocks from a fixed eye height of 1.62. Minecraft instead
        // clips from the player's actual eye position over their block interaction range, takes a
        // fluid mode and returns a miss result rather than null.
        for (int i = 0; i < 90; i++, at = at.add(step)) {
            BlockPos pos = BlockPos.containing(at);
            BlockState state = level.getBlockState(pos);
            if (!state.isAir() && !(state.getBlock() instanceof LiquidBlock)) {
                for (AABB box : state.getShape(level, pos).toAabbs()) {
                    if (!box.move(pos).contains(at)) continue;
                    Direction face = Direction.UP;
                    for (Direction d : Direction.values()) if (pos.relative(d).equals(last)) face = d;
                    return new BlockHitResult(at, face, pos, false);
                }
            }
            last = pos;
        }
        return null;
    }

    public String getDescriptionId() {
        ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
        return id == null ? "item.unregistered" : "item." + id.getNamespace() + "." + id.getPath();
    }

    @Override public String toString() { ResourceLocation id = BuiltInRegistries.ITEM.getKey(this); return id == null ? super.toString() : id.getPath(); }

    public static class Properties {
        int maxStackSize = 64;

        public Properties stacksTo(int size) { this.maxStackSize = size; return this; }
        /**
         * Only forces a stack size of 1; the damage value is not kept.
         */
        public Properties durability(int damage) { this.maxStackSize = 1; return this; }
        public Properties craftRemainder(Item item) { return this; }
    }
}
