package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.block.BlockState;
import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

/** Jobs 2 and 3: the nest's and coop's status on right-click; coops joining their neighbours. */
class ChickenNestCoopTest extends BlockFixture {

    @Test
    void nestShowsTheHatchCountdownOfIncubatingEggsAndKeepsThem() {
        place(ModItems.CHICKEN_NEST.get(), at);
        TileEntityChickenNest nest = te(at);
        nest.addEgg(true);
        spawn(EntityType.field_200795_i, 2.5D, 0.0D, 0.5D);
        spawn(ModEntities.ROOSTER.get(), -1.5D, 0.0D, 0.5D);
        tick(1); // a hen and a rooster near: incubation runs

        assertEquals(ActionResultType.SUCCESS, click(at, ItemStack.field_190927_a));
        assertEquals("[Nest] 1 egg(s) incubating (Fertilized). Hatch in: 19m 59s", lastMessage());
        assertEquals(1, nest.getEggCount());
        assertEquals(0, player.field_71071_by.func_70301_a(0).func_190916_E());
    }

    @Test
    void emptyNestSaysNothing() {
        place(ModItems.CHICKEN_NEST.get(), at);
        assertEquals(ActionResultType.SUCCESS, click(at, ItemStack.field_190927_a));
        assertTrue(player.getReceivedMessages().isEmpty());
        assertTrue(player.field_71071_by.func_191420_l());
    }

    @Test
    void coopWarnsThatUnfertilizedEggsWillNotHatch() {
        place(ModItems.CHICKEN_COOP.get(), at);
        TileEntityChickenCoop coop = te(at);
        coop.addEgg();
        assertEquals(1, world.func_180495_p(at).func_177229_b(BlockChickenCoop.EGGS));

        assertEquals(ActionResultType.SUCCESS, click(at, ItemStack.field_190927_a));
        assertEquals("[Coop] 1 egg(s) inside (Unfertilized) - These will NOT hatch! Sneak+click to collect.", lastMessage());
        assertEquals(1, coop.getEggCount());
    }

    @Test
    void coopPlacementJoinsNeighbouringCoopsOnly() {
        BlockPos east = at.func_177974_f(), south = at.func_177968_d(), west = at.func_177976_e();
        place(ModItems.CHICKEN_NEST.get(), west); // not a coop
        place(ModItems.CHICKEN_COOP.get(), at);
        BlockState placedEast = place(ModItems.CHICKEN_COOP.get(), east);
        BlockState placedSouth = place(ModItems.CHICKEN_COOP.get(), south);

        BlockState first = world.func_180495_p(at);
        assertEquals(Direction.NORTH, first.func_177229_b(BlockChickenCoop.FACING)); // faces the player
        assertTrue(first.func_177229_b(BlockChickenCoop.EAST));
        assertTrue(first.func_177229_b(BlockChickenCoop.SOUTH));
        assertFalse(first.func_177229_b(BlockChickenCoop.WEST));
        assertFalse(first.func_177229_b(BlockChickenCoop.NORTH));
        assertTrue(placedEast.func_177229_b(BlockChickenCoop.WEST));
        assertTrue(placedSouth.func_177229_b(BlockChickenCoop.NORTH));
        assertFalse(placedSouth.func_177229_b(BlockChickenCoop.EAST)); // diagonal to the east coop
    }
}
