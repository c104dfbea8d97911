package com.branotec;

import host.Host;
import net.minecraft.block.BlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;

/** BranoTec loaded; per test a fresh world and a player north of the origin facing south, who places and right-clicks blocks. */
abstract class BlockFixture {
    static Host host;
    final BlockPos at = BlockPos.ZERO;
    ServerWorld world;
    ServerPlayerEntity player;

    @BeforeAll
    static void load() {
        host = Host.load(BranoTec.class);
    }

    @BeforeEach
    void freshWorld() {
        world = new ServerWorld(host.biome, 7);
        player = new ServerPlayerEntity(world);
        player.func_70012_b(0.5D, 0.0D, -1.5D, 0.0F, 0.0F);
        world.func_217376_c(player);
    }

    /** Places the item's block at pos as a player does: the item in hand, right-click on the top of the block below. */
    BlockState place(IItemProvider item, BlockPos pos) {
        click(pos.func_177977_b(), new ItemStack(item));
        return world.func_180495_p(pos);
    }

    ActionResultType click(BlockPos pos, ItemStack held) {
        player.func_184611_a(Hand.MAIN_HAND, held);
        return Host.rightClickBlock(player, pos, Direction.UP);
    }

    ItemStack held() {
        return player.func_184586_b(Hand.MAIN_HAND);
    }

    int count(Item item) {
        int n = 0;
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (stack.func_77973_b() == item) n += stack.func_190916_E();
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    <T extends TileEntity> T te(BlockPos pos) {
        return (T) world.func_175625_s(pos);
    }

    @SuppressWarnings("unchecked")
    <T extends Container> T menu() {
        return (T) player.openContainer;
    }

    <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
        T entity = type.func_200721_a(world);
        entity.func_70012_b(x, y, z, 0.0F, 0.0F);
        world.func_217376_c(entity);
        return entity;
    }

    void tick(int n) {
        for (int i = 0; i < n; i++) world.tick();
    }

    String lastMessage() {
        var messages = player.getReceivedMessages();
        return messages.isEmpty() ? "" : messages.get(messages.size() - 1).getString().replaceAll("\u00a7.", "");
    }
}
