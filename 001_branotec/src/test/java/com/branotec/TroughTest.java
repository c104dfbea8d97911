package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.entity.BlockEntity;
import org.junit.jupiter.api.Test;

/** Jobs 6 and 7: food troughs (pairing, 2- and 4-slot menus, foods, shift-click, fill level, saving) and water troughs. */
class TroughTest extends PlayerFixture {
    // The player faces south, so troughs face north: left is west, right is east.
    private final BlockPos left = new BlockPos(0, 0, 0), right = new BlockPos(1, 0, 0);

    private BlockFoodTrough.TroughType foodType(BlockPos pos) {
        return level.getBlockState(pos).getValue(BlockFoodTrough.TYPE);
    }

    private BlockFoodTrough.FillLevel fill(BlockPos pos) {
        return level.getBlockState(pos).getValue(BlockFoodTrough.FILL_LEVEL);
    }

    private ContainerFoodTrough openTrough(BlockPos pos) {
        click(pos);
        return (ContainerFoodTrough) player.containerMenu;
    }

    private String screenTexture() {
        Screen screen = ClientHost.openMenu(player);
        assertInstanceOf(ScreenFoodTrough.class, screen);
        return ClientHost.renderScreen(screen, 0, 0).blits().get(0).texture().getPath();
    }

    @Test
    void twoFoodTroughsSideBySideBecomeLeftAndRight() {
        assertEquals(BlockFoodTrough.TroughType.SINGLE, place(ModItems.FOOD_TROUGH.get(), left).getValue(BlockFoodTrough.TYPE));
        place(ModItems.FOOD_TROUGH.get(), right);
        assertEquals(BlockFoodTrough.TroughType.LEFT, foodType(left));
        assertEquals(BlockFoodTrough.TroughType.RIGHT, foodType(right));

        // A third trough further east finds its neighbour already paired and stays single.
        BlockPos third = new BlockPos(2, 0, 0);
        assertEquals(BlockFoodTrough.TroughType.SINGLE, place(ModItems.FOOD_TROUGH.get(), third).getValue(BlockFoodTrough.TYPE));
        assertEquals(BlockFoodTrough.TroughType.RIGHT, foodType(right));
    }

    @Test
    void rightClickOpensTwoSlotsOnASingleTroughAndFourOnAPair() {
        place(ModItems.FOOD_TROUGH.get(), left);
        assertEquals(2 + 36, openTrough(left).slots.size());
        assertEquals("textures/gui/food_trough.png", screenTexture());

        place(ModItems.FOOD_TROUGH.get(), right);
        ContainerFoodTrough menu = openTrough(right);
        assertEquals(4 + 36, menu.slots.size());
        assertEquals("textures/gui/food_trough_4slot.png", screenTexture());
        ScreenFoodTrough screen = (ScreenFoodTrough) net.minecraft.client.Minecraft.getInstance().screen;
        assertEquals(right, screen.getMenu().getPos());
        assertEquals(4, screen.getMenu().getTroughInventory().getContainerSize());
    }

    @Test
    void onlyListedFoodsGoInShiftClickMovesBothWaysAndFillLevelFollows() {
        place(ModItems.FOOD_TROUGH.get(), left);
        place(ModItems.FOOD_TROUGH.get(), right);
        ContainerFoodTrough menu = openTrough(left);
        player.getInventory().setItem(9, new ItemStack(Items.COOKED_BEEF, 5)); // menu slot 4
        player.getInventory().setItem(10, new ItemStack(Items.WHEAT, 64));     // menu slot 5

        assertTrue(menu.quickMoveStack(player, 4).isEmpty());
        assertEquals(5, player.getInventory().getItem(9).getCount());

        assertEquals(64, menu.quickMoveStack(player, 5).getCount());
        assertTrue(player.getInventory().getItem(10).isEmpty());
        // 64 of 4 x 64 in the shared inventory: a quarter, shown on both halves; the stack sits in the left trough.
        assertEquals(BlockFoodTrough.FillLevel.HALF, fill(left));
        assertEquals(BlockFoodTrough.FillLevel.HALF, fill(right));
        assertTrue(((BlockEntityFoodTrough) level.getBlockEntity(right)).hasFood(Items.WHEAT));

        menu.quickMoveStack(player, 0);
        assertEquals(64, player.getInventory().countItem(Items.WHEAT));
        assertEquals(BlockFoodTrough.FillLevel.EMPTY, fill(left));
        assertEquals(BlockFoodTrough.FillLevel.EMPTY, fill(right));
    }

    @Test
    void foodTroughContentsSurviveASaveAndALoadIntoAFreshBlockEntity() {
        place(ModItems.FOOD_TROUGH.get(), left);
        BlockEntityFoodTrough trough = (BlockEntityFoodTrough) level.getBlockEntity(left);
        trough.getInventory().setItem(1, new ItemStack(Items.CARROT, 12));

        CompoundTag saved = trough.saveWithFullMetadata(RegistryAccess.EMPTY);
        BlockEntity loaded = BlockEntity.loadStatic(left, level.getBlockState(left), saved, RegistryAccess.EMPTY);
        BlockEntityFoodTrough fresh = assertInstanceOf(BlockEntityFoodTrough.class, loaded);
        assertNotSame(trough, fresh);
        assertTrue(fresh.getInventory().getItem(0).isEmpty());
        assertSame(Items.CARROT, fresh.getInventory().getItem(1).getItem());
        assertEquals(12, fresh.getInventory().getItem(1).getCount());
    }

    private BlockEntityWaterTrough waterTrough(BlockPos pos) {
        return (BlockEntityWaterTrough) level.getBlockEntity(pos);
    }

    private int waterLevel(BlockPos pos) {
        return level.getBlockState(pos).getValue(BlockWaterTrough.LEVEL);
    }

    @Test
    void waterTroughsPairAndABucketFillsAndDrainsTheSharedLevel() {
        place(ModItems.WATER_TROUGH.get(), left);
        place(ModItems.WATER_TROUGH.get(), right);
        assertEquals(BlockWaterTrough.TroughType.LEFT, level.getBlockState(left).getValue(BlockWaterTrough.TYPE));
        assertEquals(BlockWaterTrough.TroughType.RIGHT, level.getBlockState(right).getValue(BlockWaterTrough.TYPE));

        hold(Items.WATER_BUCKET, 1);
        click(left);
        assertSame(Items.BUCKET, held().getItem());
        assertEquals(1000, waterTrough(right).getWaterLevel());
        assertEquals(2, waterLevel(left));
        assertEquals(2, waterLevel(right));

        hold(Items.BUCKET, 3);
        click(right);
        assertEquals(0, waterTrough(left).getWaterLevel());
        assertEquals(0, waterLevel(left));
        assertEquals(2, held().getCount());
        assertEquals(1, player.getInventory().countItem(Items.WATER_BUCKET));
    }

    @Test
    void emptyBucketOnAnEmptyWaterTroughGetsNoWater() {
        place(ModItems.WATER_TROUGH.get(), left);
        hold(Items.BUCKET, 1);
        click(left);
        assertSame(Items.BUCKET, held().getItem());
        assertEquals(0, player.getInventory().countItem(Items.WATER_BUCKET));
    }

    @Test
    void rainFillsBothHalvesOfAPair() {
        place(ModItems.WATER_TROUGH.get(), left);
        place(ModItems.WATER_TROUGH.get(), right);
        level.setWeatherParameters(0, 6000, true, false);
        tick(19);
        assertEquals(0, waterTrough(left).getWaterLevel());
        tick(1);
        // Each half catches 10 a second and shares it with the other.
        assertEquals(20, waterTrough(left).getWaterLevel());
        assertEquals(20, waterTrough(right).getWaterLevel());
    }
}
