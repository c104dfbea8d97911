package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;

/** Jobs 2 and 3 (the player's part): nest and coop status on right-click, collecting eggs, coops joining neighbours. */
class ChickenNestCoopTest extends PlayerFixture {
    private final BlockPos pos = new BlockPos(0, 0, 0);

    private void spawn(Mob mob, double x, double z) {
        mob.moveTo(x, 0, z, 0, 0);
        level.addFreshEntity(mob);
    }

    private void sneak() {
        player.setShiftKeyDown(true);
        tick(1); // the pose follows the sneak key on the next tick
    }

    @Test
    void nestShowsIncubationStatusAndOnlyASneakingPlayerCollects() {
        place(ModItems.CHICKEN_NEST.get(), pos);
        BlockEntityChickenNest nest = (BlockEntityChickenNest) level.getBlockEntity(pos);
        click(pos); // an empty nest: nothing to show or collect
        assertTrue(player.receivedMessages.isEmpty());
        assertEquals(0, player.getInventory().countItem(Items.EGG));

        nest.addEgg(true);
        nest.addEgg(true);
        assertEquals(2, level.getBlockState(pos).getValue(BlockChickenNest.EGGS));
        spawn(EntityType.CHICKEN.create(level), 1.5, 0.5);
        spawn(ModEntities.ROOSTER.get().create(level), 0.5, 1.5);
        tick(1);
        assertEquals(1, nest.getIncubationTimer());

        click(pos);
        assertEquals("[Nest] 2 egg(s) incubating (Fertilized). Hatch in: 19m 59s", lastMessage());
        assertEquals(2, nest.getEggCount());
        assertEquals(0, player.getInventory().countItem(Items.EGG));

        sneak();
        click(pos);
        assertEquals(2, player.getInventory().countItem(Items.EGG));
        assertEquals(0, nest.getEggCount());
        assertEquals(0, level.getBlockState(pos).getValue(BlockChickenNest.EGGS));
    }

    @Test
    void coopJoinsNeighbouringCoopsOnPlacementButNotOtherBlocks() {
        place(ModItems.CHICKEN_COOP.get(), pos);
        BlockState north = place(ModItems.CHICKEN_COOP.get(), pos.north());
        place(ModItems.CHICKEN_COOP.get(), pos.south());
        place(ModItems.CHICKEN_COOP.get(), pos.east());
        place(ModItems.CHICKEN_NEST.get(), pos.west());

        BlockState centre = level.getBlockState(pos);
        assertTrue(centre.getValue(BlockChickenCoop.NORTH));
        assertTrue(centre.getValue(BlockChickenCoop.SOUTH));
        assertTrue(centre.getValue(BlockChickenCoop.EAST));
        assertFalse(centre.getValue(BlockChickenCoop.WEST));
        assertTrue(north.getValue(BlockChickenCoop.SOUTH)); // joined as it was placed
        assertTrue(level.getBlockState(pos.east()).getValue(BlockChickenCoop.WEST));
    }

    @Test
    void coopWarnsUnfertilizedEggsWontHatchAndASneakingPlayerCollectsThem() {
        place(ModItems.CHICKEN_COOP.get(), pos);
        BlockEntityChickenCoop coop = (BlockEntityChickenCoop) level.getBlockEntity(pos);
        for (int i = 0; i < 3; i++) coop.addEgg(false);

        click(pos);
        assertEquals("[Coop] 3 egg(s) inside (Unfertilized) - These will NOT hatch! Sneak+click to collect.", lastMessage());
        assertEquals(3, level.getBlockState(pos).getValue(BlockChickenCoop.EGGS));

        sneak();
        click(pos);
        assertEquals(3, player.getInventory().countItem(Items.EGG));
        assertEquals(0, level.getBlockState(pos).getValue(BlockChickenCoop.EGGS));
    }
}
