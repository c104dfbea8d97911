package com.branotec;

import host.Host;
import java.util.function.BooleanSupplier;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.entity.BlockEntity;

/** Test fixture: BranoTec loaded, a fresh level (own seed, own chunks: the handler keeps state per UUID and chunk) and a player. */
final class Farm {
    final ServerLevel level;
    final ServerPlayer player;
    final BlockPos at;

    Farm(int seed) {
        Host.load(BranoTec.class);
        level = new ServerLevel(seed);
        // Seed times 256 puts each farm 256 blocks (16 chunks) apart on X. For example, seed 31
        // gives x = 7936. Per-chunk state of one test therefore never reaches another.
        at = new BlockPos(seed * 256, 64, 0);
        // The player stands 12 blocks north of the centre.
        player = new ServerPlayer(level, at.offset(0, 0, -12), "Steve");
        level.addFreshEntity(player);
    }

    <T extends Entity> T spawn(EntityType<T> type, double dx, double dz) {
        T entity = type.create(level);
        // The dx/dz offsets count from the centre of the farm's centre block.
        entity.moveTo(at.getX() + 0.5 + dx, at.getY(), at.getZ() + 0.5 + dz, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    /** Places the block as the player does: its item in hand, right-click (the player faces south). */
    BlockPos place(ItemLike block, int dx, int dz) {
        BlockPos pos = at.offset(dx, 0, dz);
        clickBlock(pos, new ItemStack(block), false);
        return pos;
    }

    /**
     * The cast is unchecked. A wrong type only fails where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    <T extends BlockEntity> T be(BlockPos pos) { return (T) level.getBlockEntity(pos); }

    InteractionResult clickBlock(BlockPos pos, ItemStack held, boolean sneak) {
        hold(held, sneak);
        return Host.rightClickBlock(player, pos, Direction.UP);
    }

    InteractionResult click(Entity target, ItemStack held, boolean sneak) {
        hold(held, sneak);
        return player.interactOn(target, InteractionHand.MAIN_HAND);
    }

    private void hold(ItemStack held, boolean sneak) {
        player.setItemInHand(InteractionHand.MAIN_HAND, held);
        // Both the shift flag and the pose are set, so checks of either one see the player
        // crouching.
        player.setShiftKeyDown(sneak);
        player.setPose(sneak ? Pose.CROUCHING : Pose.STANDING);
    }

    String lastMessage() {
        // Returns an empty string when no message has arrived yet.
        return player.receivedMessages.isEmpty() ? "" : player.receivedMessages.get(player.receivedMessages.size() - 1).getString();
    }

    /**
     * The supplier always reports time left, so each tick runs in full.
     */
    void tick(int n) { for (int i = 0; i < n; i++) level.tick(() -> true); }

    /** Ticks until the condition holds (checked after each tick); false if it never did within max ticks. */
    boolean tickUntil(int max, BooleanSupplier condition) {
        for (int i = 0; i < max; i++) {
            level.tick(() -> true);
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }
}
