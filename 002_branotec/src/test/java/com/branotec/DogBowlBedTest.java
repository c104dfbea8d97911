package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import org.junit.jupiter.api.Test;

/** Jobs 9, 10 and 12: the dog food bowl's menu, foods, state and saving; the dog water bowl; healing on the dog bed. */
class DogBowlBedTest extends BlockFixture {

    private BlockDogFoodBowl.BowlState bowlState() {
        return world.func_180495_p(at).func_177229_b(BlockDogFoodBowl.BOWL_STATE);
    }

    private int fillLevel() {
        return world.func_180495_p(at).func_177229_b(BlockDogFoodBowl.FILL_LEVEL);
    }

    @Test
    void foodBowlOpensItsOneSlotMenuAndScreen() {
        place(ModItems.DOG_FOOD_BOWL.get(), at);
        assertEquals(ActionResultType.SUCCESS, click(at, ItemStack.field_190927_a));
        assertInstanceOf(ContainerDogFoodBowl.class, menu());

        Screen screen = ClientHost.openMenu(player);
        ContainerDogFoodBowl client = assertInstanceOf(ScreenDogFoodBowl.class, screen).func_212873_a_();
        assertEquals(at, client.getPos());
        assertEquals(1 + 36, client.field_75151_b.size());
        ClientHost.renderScreen(screen, 0, 0);
        assertEquals("textures/gui/dog_food_bowl.png", screen.getBlits().get(0).texture().func_110623_a());
    }

    @Test
    void onlyDogFoodsGoInAndTheBowlStateFollowsKindAndCount() {
        place(ModItems.DOG_FOOD_BOWL.get(), at);
        click(at, ItemStack.field_190927_a);
        ContainerDogFoodBowl menu = menu();
        player.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151015_O, 10));  // wheat: menu slot 1
        player.field_71071_by.func_70299_a(10, new ItemStack(Items.field_151083_be, 20)); // cooked beef: menu slot 2
        player.field_71071_by.func_70299_a(11, new ItemStack(Items.field_196086_aW, 5));  // cod: menu slot 3

        assertTrue(menu.func_82846_b(player, 1).func_190926_b());
        assertEquals(10, count(Items.field_151015_O));

        menu.func_82846_b(player, 2); // the bowl holds 16
        assertEquals(16, ((TileEntityDogFoodBowl) te(at)).getFoodCount());
        assertEquals(4, count(Items.field_151083_be));
        assertEquals(BlockDogFoodBowl.BowlState.MEAT, bowlState());
        assertEquals(4, fillLevel());

        menu.func_82846_b(player, 0);
        assertEquals(BlockDogFoodBowl.BowlState.EMPTY, bowlState());
        assertEquals(0, fillLevel());
        menu.func_82846_b(player, 3);
        assertEquals(BlockDogFoodBowl.BowlState.FISH, bowlState());
        assertEquals(2, fillLevel());
    }

    @Test
    void foodBowlContentsSurviveASaveAndALoadIntoAFreshTileEntity() {
        place(ModItems.DOG_FOOD_BOWL.get(), at);
        TileEntityDogFoodBowl bowl = te(at);
        bowl.getInventory().func_70299_a(0, new ItemStack(Items.field_151157_am, 7));

        TileEntity loaded = TileEntity.readTileEntity(world.func_180495_p(at), bowl.func_189515_b(new CompoundNBT()));
        TileEntityDogFoodBowl fresh = assertInstanceOf(TileEntityDogFoodBowl.class, loaded);
        assertNotSame(bowl, fresh);
        assertSame(Items.field_151157_am, fresh.getFoodStack().func_77973_b());
        assertEquals(7, fresh.getFoodCount());
    }

    private BlockDogWaterBowl.WaterState waterState() {
        return world.func_180495_p(at).func_177229_b(BlockDogWaterBowl.WATER_STATE);
    }

    @Test
    void waterBucketFillsTheWaterBowlAndOneOfAStackOfBucketsTakesItBack() {
        place(ModItems.DOG_WATER_BOWL.get(), at);
        TileEntityDogWaterBowl bowl = te(at);
        click(at, new ItemStack(Items.field_151131_as));
        assertTrue(bowl.hasWater());
        assertEquals(BlockDogWaterBowl.WaterState.HAS_WATER, waterState());
        assertSame(Items.field_151133_ar, held().func_77973_b());

        click(at, new ItemStack(Items.field_151133_ar, 3));
        assertFalse(bowl.hasWater());
        assertEquals(BlockDogWaterBowl.WaterState.EMPTY, waterState());
        assertEquals(2, count(Items.field_151133_ar));
        assertEquals(1, count(Items.field_151131_as));
    }

    @Test
    void emptyBucketOrEmptyHandOnAnEmptyWaterBowlDoNothing() {
        place(ModItems.DOG_WATER_BOWL.get(), at);
        assertEquals(ActionResultType.PASS, click(at, new ItemStack(Items.field_151133_ar)));
        assertSame(Items.field_151133_ar, held().func_77973_b());
        assertEquals(ActionResultType.PASS, click(at, ItemStack.field_190927_a));
        assertFalse(((TileEntityDogWaterBowl) te(at)).hasWater());
    }

    @Test
    void rainFillsTheWaterBowl() {
        place(ModItems.DOG_WATER_BOWL.get(), at);
        world.setRaining(true);
        tick(19);
        assertFalse(((TileEntityDogWaterBowl) te(at)).hasWater());
        tick(1);
        assertTrue(((TileEntityDogWaterBowl) te(at)).hasWater());
    }

    private WolfEntity wolfOnTheBed(boolean tame) {
        WolfEntity wolf = spawn(EntityType.WOLF, 0.5D, 0.0D, 0.5D);
        wolf.setTamed(tame);
        if (tame) wolf.setOwnerId(player.func_110124_au());
        wolf.func_233687_w_(true);
        wolf.func_70606_j(4.0F);
        return wolf;
    }

    @Test
    void aSittingTameWolfOnTheBedHealsOverTicksAnUntamedOneDoesNot() {
        place(ModItems.DOG_BED.get(), at);
        WolfEntity tame = wolfOnTheBed(true), wild = wolfOnTheBed(false);
        tick(1219);
        assertEquals(4.0F, tame.func_110143_aJ());
        tick(1);
        // First seen resting at tick 20, healed one point 1200 ticks later.
        assertEquals(5.0F, tame.func_110143_aJ());
        assertEquals(4.0F, wild.func_110143_aJ());
    }
}
