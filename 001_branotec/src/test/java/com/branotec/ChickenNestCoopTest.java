/*
 * Checks what a player sees and gets from nests and coops. A plain click on a nest with eggs shows
 * their incubation status without collecting them; eggs the player's inventory can't hold are
 * dropped as items; a placed coop joins neighbouring coops on its sides but not other blocks.
 * Block states are read back from the level, and chat text is compared with formatting codes
 * removed.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;

/** The player's part of nests and coops: nest status on right-click, coops joining neighbours (coop status: ChickenCoopTest). */
class ChickenNestCoopTest {

    private static String message(Farm farm) {
        // Removes formatting codes so messages compare as plain text.
        return ChatFormatting.stripFormatting(farm.lastMessage());
    }

    @Test
    void nestShowsIncubationStatusAndKeepsItsEggsOnAPlainClick() {
        Farm farm = new Farm(111);
        BlockPos pos = farm.place(ModItems.CHICKEN_NEST.get(), 0, 0);
        BlockEntityChickenNest nest = farm.be(pos);
        farm.clickBlock(pos, ItemStack.EMPTY, false); // an empty nest: nothing to show or collect
        // An empty nest sends no message.
        assertTrue(farm.player.receivedMessages.isEmpty());

        nest.addEgg(true);
        nest.addEgg(true);
        // The block's EGGS state follows the egg count.
        assertEquals(2, farm.level.getBlockState(pos).getValue(BlockChickenNest.EGGS));
        farm.spawn(EntityType.CHICKEN, 1, 0);
        farm.spawn(ModEntities.ROOSTER.get(), 0, 1);
        farm.tick(1);
        // With a hen and a rooster near, one tick starts incubation at 1.
        assertEquals(1, nest.getIncubationTimer());

        farm.clickBlock(pos, ItemStack.EMPTY, false);
        // One tick into incubation, the remaining time reads 19m 59s.
        assertEquals("[Nest] 2 egg(s) incubating (Fertilized). Hatch in: 19m 59s", message(farm));
        assertEquals(2, nest.getEggCount());
        assertEquals(0, farm.player.getInventory().countItem(Items.EGG), "only a sneaking player collects (ChickenNestTest)");
    }

    @Test
    void eggsThatDoNotFitTheInventoryAreDroppedFromNestAndCoop() {
        Farm farm = new Farm(113);
        BlockPos nestPos = farm.place(ModItems.CHICKEN_NEST.get(), 0, 0);
        BlockPos coopPos = farm.place(ModItems.CHICKEN_COOP.get(), 3, 0);
        BlockEntityChickenNest nest = farm.be(nestPos);
        BlockEntityChickenCoop coop = farm.be(coopPos);
        nest.addEgg(false);
        nest.addEgg(false);
        CompoundTag saved = new CompoundTag(); // two fertile eggs, not incubating: a plain click collects
        saved.putInt("EggCount", 2);
        saved.putInt("FertileEggCount", 2);
        coop.loadWithComponents(saved, RegistryAccess.EMPTY);
        // Fills slots 1 to 35 with full stacks and leaves slot 0 free.
        for (int i = 1; i < 36; i++) farm.player.getInventory().setItem(i, new ItemStack(Items.ROTTEN_FLESH, 64));

        farm.clickBlock(nestPos, new ItemStack(Items.EGG, 15), false); // one more egg fits the stack in hand
        farm.clickBlock(coopPos, farm.player.getMainHandItem(), false);
        // Fifteen in hand plus one from the nest make a full stack of 16; the other 3 eggs have
        // nowhere to go.
        assertEquals(16, farm.player.getInventory().countItem(Items.EGG));
        assertEquals(0, nest.getEggCount() + coop.getEggCount());
        // Items within 16 blocks add up to 3: one egg from the nest and both from the coop.
        assertEquals(3, farm.level.getEntitiesOfClass(ItemEntity.class, new AABB(farm.at).inflate(16)).stream()
                .mapToInt(e -> e.getItem().getCount()).sum(), "the rest is dropped");
    }

    @Test
    void coopJoinsNeighbouringCoopsOnPlacementButNotOtherBlocks() {
        Farm farm = new Farm(112);
        BlockPos pos = farm.place(ModItems.CHICKEN_COOP.get(), 0, 0);
        // The north coop's state is read right after its own placement, before the south and east
        // coops exist.
        BlockState north = farm.level.getBlockState(farm.place(ModItems.CHICKEN_COOP.get(), 0, -1));
        farm.place(ModItems.CHICKEN_COOP.get(), 0, 1);
        farm.place(ModItems.CHICKEN_COOP.get(), 1, 0);
        // A nest to the west, which the coop must not join.
        farm.place(ModItems.CHICKEN_NEST.get(), -1, 0);

        BlockState centre = farm.level.getBlockState(pos);
        assertTrue(centre.getValue(BlockChickenCoop.NORTH));
        assertTrue(centre.getValue(BlockChickenCoop.SOUTH));
        assertTrue(centre.getValue(BlockChickenCoop.EAST));
        // The nest does not count as a neighbour.
        assertFalse(centre.getValue(BlockChickenCoop.WEST));
        assertTrue(north.getValue(BlockChickenCoop.SOUTH)); // joined as it was placed
        // Joining works both ways: the east coop shows WEST as well.
        assertTrue(farm.level.getBlockState(pos.east()).getValue(BlockChickenCoop.WEST));
    }
}
