// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the context of using an item on a block.
package net.minecraft.item;

import javax.annotation.Nullable;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.World;

/**
 * Matches the game's class, NORTH included when no player is set, but lacks its getters for the
 * hit vector and for whether the hit is inside the block.
 */
public class ItemUseContext {
    @Nullable
    private final PlayerEntity player;
    private final Hand hand;
    protected final BlockRayTraceResult rayTraceResult;
    private final World world;
    private final ItemStack item;

    public ItemUseContext(PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        this(player.field_70170_p, player, hand, player.func_184586_b(hand), hit);
    }

    protected ItemUseContext(World world, @Nullable PlayerEntity player, Hand hand, ItemStack item, BlockRayTraceResult hit) {
        this.player = player;
        this.hand = hand;
        this.rayTraceResult = hit;
        this.world = world;
        this.item = item;
    }

    public BlockPos func_195995_a() {
        return rayTraceResult.getPos();
    }

    public Direction getFace() {
        return rayTraceResult.getFace();
    }

    public World func_195991_k() {
        return world;
    }

    @Nullable
    public PlayerEntity getPlayer() {
        return player;
    }

    public Hand getHand() {
        return hand;
    }

    public ItemStack getItem() {
        return item;
    }

    public Direction func_195992_f() {
        return player == null ? Direction.NORTH : player.getHorizontalFacing();
    }
}
