/*
 * Checks chicken nests and coops in a Yard world: an empty-handed click reports their eggs in
 * chat, collects eggs only when they are not incubating, and drops what does not fit the player's
 * inventory. Coops placed beside coops set a connection property toward each such side, while
 * other blocks and diagonal coops are not joined. Eggs are added through the block entities or
 * loaded from saved data, and the results are read from messages, counts and block state.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.block.BlockState;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

/** The nest's and coop's status on right-click; coops joining their neighbours. */
class ChickenNestCoopTest {

    @Test
    void nestShowsTheHatchCountdownOfIncubatingEggsAndKeepsThem() {
        Yard y = new Yard(101);
        BlockPos at = y.place(ModItems.CHICKEN_NEST.get(), 0, 0);
        TileEntityChickenNest nest = y.te(at);
        // A fertile egg, with a hen two blocks east and a rooster two west close enough for
        // incubation to run after one tick.
        nest.addEgg(true);
        y.spawn(EntityType.field_200795_i, 2, 0);
        y.spawn(ModEntities.ROOSTER.get(), -2, 0);
        y.tick(1); // a hen and a rooster near: incubation runs

        // The click reports the countdown one tick in, keeps the egg in the nest and puts nothing
        // in slot 0.
        assertEquals(ActionResultType.SUCCESS, y.clickBlock(at, ItemStack.field_190927_a, false));
        assertEquals("[Nest] 1 egg(s) incubating (Fertilized). Hatch in: 19m 59s", y.lastMessage());
        assertEquals(1, nest.getEggCount());
        assertEquals(0, y.player.field_71071_by.func_70301_a(0).func_190916_E());
    }

    @Test
    void emptyNestSaysNothing() {
        Yard y = new Yard(102);
        BlockPos at = y.place(ModItems.CHICKEN_NEST.get(), 0, 0);
        // The click still succeeds on an empty nest but sends no message and gives nothing.
        assertEquals(ActionResultType.SUCCESS, y.clickBlock(at, ItemStack.field_190927_a, false));
        assertTrue(y.player.getReceivedMessages().isEmpty());
        assertTrue(y.player.field_71071_by.func_191420_l());
    }

    @Test
    void coopWarnsThatUnfertilizedEggsWillNotHatch() {
        Yard y = new Yard(103);
        BlockPos at = y.place(ModItems.CHICKEN_COOP.get(), 0, 0);
        TileEntityChickenCoop coop = y.te(at);
        coop.addEgg();
        // The coop's EGGS block state property follows its egg count.
        assertEquals(1, y.world.func_180495_p(at).func_177229_b(BlockChickenCoop.EGGS));

        assertEquals(ActionResultType.SUCCESS, y.clickBlock(at, ItemStack.field_190927_a, false));
        assertEquals("[Coop] 1 egg(s) inside (Unfertilized) - These will NOT hatch! Sneak+click to collect.", y.lastMessage());
        assertEquals(1, coop.getEggCount());
    }

    @Test
    void eggsThatDoNotFitTheInventoryAreDroppedFromNestAndCoop() {
        Yard y = new Yard(105);
        BlockPos nestPos = y.place(ModItems.CHICKEN_NEST.get(), 0, 0);
        BlockPos coopPos = y.place(ModItems.CHICKEN_COOP.get(), 3, 0);
        ((TileEntityChickenNest) y.te(nestPos)).addEgg(false);
        ((TileEntityChickenNest) y.te(nestPos)).addEgg(false);
        CompoundNBT saved = new CompoundNBT(); // two fertile eggs, not incubating: a plain click collects
        saved.func_74768_a("EggCount", 2);
        saved.func_74768_a("FertileEggCount", 2);
        // Loading this data gives the coop two fertile eggs that are not incubating, so one click
        // collects them.
        y.te(coopPos).func_230337_a_(y.world.func_180495_p(coopPos), saved);
        // Slots 1 to 35 hold full stacks, so only the stack in hand can take eggs.
        for (int i = 1; i < 36; i++) y.player.field_71071_by.func_70299_a(i, new ItemStack(Items.field_151078_bh, 64));

        y.clickBlock(nestPos, new ItemStack(Items.field_151110_aK, 15), false); // one more egg fits the stack in hand
        // y.held() passes the stack now in hand, already grown by the nest click.
        y.clickBlock(coopPos, y.held(), false);
        // Two eggs from the nest and two from the coop: only one fits, so 16 are held, both blocks
        // end empty, and 4 - 1 = 3 lie on the ground.
        assertEquals(16, y.count(Items.field_151110_aK));
        assertEquals(0, ((TileEntityChickenNest) y.te(nestPos)).getEggCount() + ((TileEntityChickenCoop) y.te(coopPos)).getEggCount());
        assertEquals(3, y.all(ItemEntity.class).stream().mapToInt(e -> e.getItem().func_190916_E()).sum(), "the rest is dropped");
    }

    @Test
    void coopPlacementJoinsNeighbouringCoopsOnly() {
        Yard y = new Yard(104);
        y.place(ModItems.CHICKEN_NEST.get(), -1, 0); // west, not a coop
        BlockPos at = y.place(ModItems.CHICKEN_COOP.get(), 0, 0);
        // Each neighbour's state is read right after its placement, and the first coop's only
        // after all three are placed.
        BlockState placedEast = y.world.func_180495_p(y.place(ModItems.CHICKEN_COOP.get(), 1, 0));
        BlockState placedSouth = y.world.func_180495_p(y.place(ModItems.CHICKEN_COOP.get(), 0, 1));

        BlockState first = y.world.func_180495_p(at);
        assertEquals(Direction.NORTH, first.func_177229_b(BlockChickenCoop.FACING)); // faces the player
        assertTrue(first.func_177229_b(BlockChickenCoop.EAST));
        assertTrue(first.func_177229_b(BlockChickenCoop.SOUTH));
        assertFalse(first.func_177229_b(BlockChickenCoop.WEST));
        assertFalse(first.func_177229_b(BlockChickenCoop.NORTH));
        // Each later coop also joins back toward the first.
        assertTrue(placedEast.func_177229_b(BlockChickenCoop.WEST));
        assertTrue(placedSouth.func_177229_b(BlockChickenCoop.NORTH));
        assertFalse(placedSouth.func_177229_b(BlockChickenCoop.EAST)); // diagonal to the east coop
    }
}
