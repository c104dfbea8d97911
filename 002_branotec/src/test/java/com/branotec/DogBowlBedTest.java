/*
 * Covers the dog food bowl, the dog water bowl and the dog bed, each test in its own Yard built
 * with a different number. The food-bowl tests open the menu on the server, then the client
 * screen, shift-move stacks between slots, and check that the block's BOWL_STATE and FILL_LEVEL
 * follow what the tile entity holds. Saving is checked through an NBT round trip into a new tile
 * entity. The water-bowl tests check bucket and rain filling through both hasWater and
 * WATER_STATE. The bed test compares the readings of a tame and an untamed wolf after the same
 * number of ticks.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

/** The dog food bowl's menu, foods, state and saving; the dog water bowl; healing on the dog bed. */
class DogBowlBedTest {

    /**
     * Reads the block at y.at rather than at the placed position, so this helper and fillLevel fit
     * only because every bowl here is placed at offsets 0, 0.
     */
    private static BlockDogFoodBowl.BowlState bowlState(Yard y) {
        return y.world.func_180495_p(y.at).func_177229_b(BlockDogFoodBowl.BOWL_STATE);
    }

    private static int fillLevel(Yard y) {
        return y.world.func_180495_p(y.at).func_177229_b(BlockDogFoodBowl.FILL_LEVEL);
    }

    @Test
    void foodBowlOpensItsOneSlotMenuAndScreen() {
        Yard y = new Yard(141);
        BlockPos at = y.place(ModItems.DOG_FOOD_BOWL.get(), 0, 0);
        // An empty-hand click must report SUCCESS and leave the bowl's menu open on the server
        // side.
        assertEquals(ActionResultType.SUCCESS, y.clickBlock(at, ItemStack.field_190927_a, false));
        assertInstanceOf(ContainerDogFoodBowl.class, y.menu());

        // The client builds its own container from the position the server sent. It has 1 bowl
        // slot plus 36 player inventory slots.
        Screen screen = ClientHost.openMenu(y.player);
        ContainerDogFoodBowl client = assertInstanceOf(ScreenDogFoodBowl.class, screen).func_212873_a_();
        assertEquals(at, client.getPos());
        assertEquals(1 + 36, client.field_75151_b.size());
        ClientHost.renderScreen(screen, 0, 0);
        // The first blit recorded while rendering is the background, and its path must be the
        // bowl's GUI texture.
        assertEquals("textures/gui/dog_food_bowl.png", screen.getBlits().get(0).texture().func_110623_a());
    }

    @Test
    void onlyDogFoodsGoInAndTheBowlStateFollowsKindAndCount() {
        Yard y = new Yard(142);
        BlockPos at = y.place(ModItems.DOG_FOOD_BOWL.get(), 0, 0);
        y.clickBlock(at, ItemStack.field_190927_a, false);
        ContainerDogFoodBowl menu = y.menu();
        y.player.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151015_O, 10));  // wheat: menu slot 1
        y.player.field_71071_by.func_70299_a(10, new ItemStack(Items.field_151083_be, 20)); // cooked beef: menu slot 2
        y.player.field_71071_by.func_70299_a(11, new ItemStack(Items.field_196086_aW, 5));  // cod: menu slot 3

        // The first stack is not dog food. The move returns an empty stack and all 10 items stay
        // with the player.
        assertTrue(menu.func_82846_b(y.player, 1).func_190926_b());
        assertEquals(10, y.count(Items.field_151015_O));

        menu.func_82846_b(y.player, 2); // the bowl holds 16
        // Of 20 items offered, the bowl takes 16 and 4 stay behind. Sixteen items of that kind
        // give MEAT and fill level 4.
        assertEquals(16, ((TileEntityDogFoodBowl) y.te(at)).getFoodCount());
        assertEquals(4, y.count(Items.field_151083_be));
        assertEquals(BlockDogFoodBowl.BowlState.MEAT, bowlState(y));
        assertEquals(4, fillLevel(y));

        // Moving slot 0 sends the bowl's contents back to the player and resets the state. The 5
        // items from the third stack then give FISH at level 2, so the kind follows what goes in.
        menu.func_82846_b(y.player, 0);
        assertEquals(BlockDogFoodBowl.BowlState.EMPTY, bowlState(y));
        assertEquals(0, fillLevel(y));
        menu.func_82846_b(y.player, 3);
        assertEquals(BlockDogFoodBowl.BowlState.FISH, bowlState(y));
        assertEquals(2, fillLevel(y));
    }

    @Test
    void foodBowlContentsSurviveASaveAndALoadIntoAFreshTileEntity() {
        Yard y = new Yard(143);
        BlockPos at = y.place(ModItems.DOG_FOOD_BOWL.get(), 0, 0);
        TileEntityDogFoodBowl bowl = y.te(at);
        bowl.getInventory().func_70299_a(0, new ItemStack(Items.field_151157_am, 7));

        // The bowl's data is written to a fresh compound, and a new tile entity is read from it
        // together with the current block state. assertNotSame makes sure the contents came
        // through NBT and not from the old instance.
        TileEntity loaded = TileEntity.readTileEntity(y.world.func_180495_p(at), bowl.func_189515_b(new CompoundNBT()));
        TileEntityDogFoodBowl fresh = assertInstanceOf(TileEntityDogFoodBowl.class, loaded);
        assertNotSame(bowl, fresh);
        assertSame(Items.field_151157_am, fresh.getFoodStack().func_77973_b());
        assertEquals(7, fresh.getFoodCount());
    }

    private static BlockDogWaterBowl.WaterState waterState(Yard y) {
        return y.world.func_180495_p(y.at).func_177229_b(BlockDogWaterBowl.WATER_STATE);
    }

    @Test
    void waterBucketFillsTheWaterBowlAndOneOfAStackOfBucketsTakesItBack() {
        Yard y = new Yard(144);
        BlockPos at = y.place(ModItems.DOG_WATER_BOWL.get(), 0, 0);
        TileEntityDogWaterBowl bowl = y.te(at);
        // One filling click fills the bowl and sets its block state, and the hand is left holding
        // the item that the next click uses as a stack of three.
        y.clickBlock(at, new ItemStack(Items.field_151131_as), false);
        assertTrue(bowl.hasWater());
        assertEquals(BlockDogWaterBowl.WaterState.HAS_WATER, waterState(y));
        assertSame(Items.field_151133_ar, y.held().func_77973_b());

        // With a stack of three, only one item is used up: two stay and one filled item is added,
        // which the counts 2 and 1 confirm.
        y.clickBlock(at, new ItemStack(Items.field_151133_ar, 3), false);
        assertFalse(bowl.hasWater());
        assertEquals(BlockDogWaterBowl.WaterState.EMPTY, waterState(y));
        assertEquals(2, y.count(Items.field_151133_ar));
        assertEquals(1, y.count(Items.field_151131_as));
    }

    @Test
    void emptyBucketOrEmptyHandOnAnEmptyWaterBowlDoNothing() {
        Yard y = new Yard(145);
        BlockPos at = y.place(ModItems.DOG_WATER_BOWL.get(), 0, 0);
        // Neither click may change anything: both return PASS, the held item stays the same, and
        // the bowl stays dry.
        assertEquals(ActionResultType.PASS, y.clickBlock(at, new ItemStack(Items.field_151133_ar), false));
        assertSame(Items.field_151133_ar, y.held().func_77973_b());
        assertEquals(ActionResultType.PASS, y.clickBlock(at, ItemStack.field_190927_a, false));
        assertFalse(((TileEntityDogWaterBowl) y.te(at)).hasWater());
    }

    @Test
    void rainFillsTheWaterBowl() {
        Yard y = new Yard(146);
        BlockPos at = y.place(ModItems.DOG_WATER_BOWL.get(), 0, 0);
        y.world.setRaining(true);
        // After 19 ticks of rain the bowl is still dry, and the 20th tick fills it. The block
        // state is checked along with the tile entity.
        y.tick(19);
        assertFalse(((TileEntityDogWaterBowl) y.te(at)).hasWater());
        y.tick(1);
        assertTrue(((TileEntityDogWaterBowl) y.te(at)).hasWater());
        assertEquals(BlockDogWaterBowl.WaterState.HAS_WATER, y.world.func_180495_p(at).func_177229_b(BlockDogWaterBowl.WATER_STATE));
    }

    /**
     * Both wolves start on the bed's spot at offsets 0, 0 with the same value of 4.0, so their
     * later readings can be compared directly.
     */
    private static WolfEntity wolfOnTheBed(Yard y, boolean tame) {
        WolfEntity wolf = y.wolf(0, 0, tame);
        wolf.func_233687_w_(true);
        wolf.func_70606_j(4.0F);
        return wolf;
    }

    @Test
    void aSittingTameWolfOnTheBedHealsOverTicksAnUntamedOneDoesNot() {
        Yard y = new Yard(147);
        y.place(ModItems.DOG_BED.get(), 0, 0);
        WolfEntity tame = wolfOnTheBed(y, true), wild = wolfOnTheBed(y, false);
        y.tick(1219);
        assertEquals(4.0F, tame.func_110143_aJ());
        y.tick(1);
        // First seen resting at tick 20, healed one point 1200 ticks later.
        assertEquals(5.0F, tame.func_110143_aJ());
        // The untamed wolf, on the same spot and ticked just as long, stays at 4.0.
        assertEquals(4.0F, wild.func_110143_aJ());
    }
}
