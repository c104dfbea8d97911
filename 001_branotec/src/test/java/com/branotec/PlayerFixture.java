package com.branotec;

import host.Host;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** A fresh level per test with a player standing in it, who places and right-clicks blocks through the host. */
abstract class PlayerFixture {
    ServerLevel level;
    ServerPlayer player;

    @BeforeAll
    static void load() {
        Host.load(BranoTec.class);
    }

    @BeforeEach
    void freshLevel() {
        level = new ServerLevel(7);
        player = new ServerPlayer(level, new BlockPos(0, 0, 4), "Steve");
        level.addFreshEntity(player);
    }

    void hold(ItemLike item, int count) {
        player.setItemInHand(InteractionHand.MAIN_HAND, count == 0 ? ItemStack.EMPTY : new ItemStack(item, count));
    }

    ItemStack held() {
        return player.getMainHandItem();
    }

    /** Places the item's block at pos as a player does (clicking the top of the empty space there). */
    BlockState place(ItemLike item, BlockPos pos) {
        hold(item, 1);
        Host.rightClickBlock(player, pos, Direction.UP);
        hold(item, 0);
        return level.getBlockState(pos);
    }

    InteractionResult click(BlockPos pos) {
        return Host.rightClickBlock(player, pos, Direction.UP);
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) level.tick(() -> true);
    }

    String lastMessage() {
        return player.receivedMessages.isEmpty() ? "" : ChatFormatting.stripFormatting(player.receivedMessages.get(player.receivedMessages.size() - 1).getString());
    }
}
