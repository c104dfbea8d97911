package com.branotec;

import host.Host;
import java.util.List;
import java.util.function.BooleanSupplier;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.inventory.container.Container;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.IItemProvider;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;

/** Animal test fixture: BranoTec loaded, a fresh world with its own chunks (AnimalBehaviorHandler keeps static state per UUID and chunk), a player 12 blocks north. */
final class Yard {
    final ServerWorld world;
    final ServerPlayerEntity player;
    final BlockPos at;

    Yard(int n) {
        Host host = Host.load(BranoTec.class);
        world = new ServerWorld(host.biome, n);
        // Yards lie 256 blocks (16 chunks) apart along x: yard 61 starts at x = 15616, chunk 976.
        at = new BlockPos(n * 256, 0, 0);
        player = new ServerPlayerEntity(world);
        // -11.5 is the centre of the block 12 north; yaw 0 faces south, toward the yard.
        player.func_70012_b(at.func_177958_n() + 0.5, 0, at.func_177952_p() - 11.5, 0, 0);
        world.func_217376_c(player);
    }

    <T extends Entity> T spawn(EntityType<T> type, double dx, double dz) {
        T e = type.func_200721_a(world);
        e.func_70012_b(at.func_177958_n() + 0.5 + dx, 0, at.func_177952_p() + 0.5 + dz, 0, 0);
        world.func_217376_c(e);
        return e;
    }

    WolfEntity wolf(double dx, double dz, boolean tame) {
        WolfEntity wolf = spawn(EntityType.WOLF, dx, dz);
        wolf.setTamed(tame);
        // An untamed wolf gets no owner; a tame one is owned by this player.
        if (tame) wolf.setOwnerId(player.func_110124_au());
        return wolf;
    }

    /** Places the block as the player does: its item in hand, right-click on the ground (the player faces south). */
    BlockPos place(IItemProvider block, int dx, int dz) {
        BlockPos pos = at.func_177982_a(dx, 0, dz);
        // The ground is clicked on its UP face, so the new block ends up at pos.
        clickBlock(pos.func_177977_b(), new ItemStack(block), false);
        return pos;
    }

    @SuppressWarnings("unchecked")
    <T extends TileEntity> T te(BlockPos pos) { return (T) world.func_175625_s(pos); }

    ActionResultType clickBlock(BlockPos pos, ItemStack held, boolean sneak) {
        // Unlike click, the stack and sneak flag stay set after this call.
        hold(held, sneak);
        return Host.rightClickBlock(player, pos, Direction.UP);
    }

    /** Right-clicks the entity with the stack (which the test keeps to check), then empties the hand again. */
    ActionResultType click(Entity target, ItemStack held, boolean sneak) {
        hold(held, sneak);
        ActionResultType result = player.interactOn(target, Hand.MAIN_HAND);
        // Empty the hand so a later call does not act with this stack still held.
        hold(ItemStack.field_190927_a, false);
        return result;
    }

    private void hold(ItemStack held, boolean sneak) {
        player.func_184611_a(Hand.MAIN_HAND, held);
        player.setSneaking(sneak);
    }

    ItemStack held() { return player.func_184586_b(Hand.MAIN_HAND); }

    /** How many of the item the player's inventory holds. */
    int count(Item item) {
        int n = 0;
        for (int i = 0; i < player.field_71071_by.func_70302_i_(); i++) {
            ItemStack stack = player.field_71071_by.func_70301_a(i);
            if (stack.func_77973_b() == item) n += stack.func_190916_E();
        }
        return n;
    }

    @SuppressWarnings("unchecked")
    <T extends Container> T menu() { return (T) player.openContainer; }

    /** The last chat message without its formatting codes. */
    String lastMessage() {
        var m = player.getReceivedMessages();
        // Drops each section sign with the character after it: "§aHi§r" gives "Hi".
        return m.isEmpty() ? "" : m.get(m.size() - 1).getString().replaceAll("\u00a7.", "");
    }

    <T extends Entity> List<T> all(Class<T> type) {
        return world.func_217357_a(type, new AxisAlignedBB(at).func_186662_g(40));
    }

    void tick(int n) { for (int i = 0; i < n; i++) world.tick(); }

    /** Ticks until the condition holds (checked after each tick); false if it never did within max ticks. */
    boolean tickUntil(int max, BooleanSupplier condition) {
        // max 0 returns false with no tick; stops on the first tick the condition holds.
        for (int i = 0; i < max; i++) {
            world.tick();
            if (condition.getAsBoolean()) return true;
        }
        return false;
    }
}
