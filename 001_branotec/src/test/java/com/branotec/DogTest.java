/*
 * Exercises wolf care through the same paths a player uses. Blocks are placed and clicked through
 * the Farm fixture, wolves are spawned at offsets from its origin, and the level is advanced with
 * tick or tickUntil before asserting on block entity fields, block state properties and wolf
 * flags. Binding always takes two steps in this order: a sneaking empty-hand click on the wolf,
 * then a plain click on the house or bed. A later plain click on the bound house or bed lets the
 * wolf out. The tickUntil limits are upper bounds, so faster behaviour still passes.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** Tame wolves eat from the food bowl and drink from the water bowl (AnimalBehaviorHandler); house and bed binding, going home. */
class DogTest {

    /**
     * Tames the wolf to the fixture's own player, the same player whose clicks later select and
     * bind it.
     */
    private static Wolf tameWolf(Farm farm, double dx, double dz) {
        Wolf wolf = farm.spawn(EntityType.WOLF, dx, dz);
        wolf.tame(farm.player);
        return wolf;
    }

    @Test
    void hurtTameWolfEatsFromBowlAndHeals() {
        Farm farm = new Farm(31);
        BlockPos pos = farm.place(ModBlocks.DOG_FOOD_BOWL.get(), 0, 0);
        BlockEntityDogFoodBowl bowl = farm.be(pos);
        bowl.getInventory().setItem(0, new ItemStack(Items.BEEF, 6));
        Wolf wolf = tameWolf(farm, 6, 0);
        // Against the healed value of 40 checked below, 32 leaves 8 health to restore, which at 4
        // per piece is exactly two of the six pieces.
        wolf.setHealth(32);

        // tickUntil stops on the first tick the health reads 40, so the walk from 6 blocks away
        // and both meals must fit in 400 ticks.
        assertTrue(farm.tickUntil(400, () -> wolf.getHealth() == 40)); // 4 per piece, while still hurt
        // A further 100 ticks at full health must not consume anything, so the count stays at 6 -
        // 2 = 4.
        farm.tick(100);
        assertEquals(4, bowl.getFoodCount(), "a healed wolf waits before eating again");
        assertEquals(1, farm.level.getBlockState(pos).getValue(BlockDogFoodBowl.FILL_LEVEL), "6 pieces drew level 2, 4 draw level 1");
        // A distSqr below 4 means within 2 blocks, showing the wolf walked to the bowl from its
        // spawn 6 blocks east.
        assertTrue(wolf.blockPosition().distSqr(pos) < 4);
    }

    @Test
    void tameWolfDrinksFromBowlUntamedOneDoesNot() {
        Farm farm = new Farm(32);
        BlockPos pos = farm.place(ModBlocks.DOG_WATER_BOWL.get(), 0, 0);
        // A plain click with a water bucket fills the bowl through the block's own interaction, as
        // a player would.
        farm.clickBlock(pos, new ItemStack(Items.WATER_BUCKET), false);
        BlockEntityDogWaterBowl bowl = farm.be(pos);
        assertTrue(bowl.hasWater());
        Wolf stray = farm.spawn(EntityType.WOLF, 4, 0);

        farm.tick(200);
        assertTrue(bowl.hasWater(), "an untamed wolf is left alone");
        // Farm.spawn adds 0.5 to centre the wolf, so an X still exactly at origin + 4.5 means the
        // stray did not move at all in 200 ticks.
        assertEquals(stray.getX(), farm.at.getX() + 4.5, 1e-6);

        // Spawned 5 blocks west, so it must walk to the bowl before it can drink.
        tameWolf(farm, -5, 0);
        assertTrue(farm.tickUntil(400, () -> !bowl.hasWater()));
        // The block state must change along with the block entity's water flag.
        assertEquals(BlockDogWaterBowl.WaterState.EMPTY, farm.level.getBlockState(pos).getValue(BlockDogWaterBowl.WATER_STATE));
    }

    @Test
    void wolfBoundToHouseGoesInIsLetOutAndReturnsInRainAndAtNight() {
        Farm farm = new Farm(33);
        BlockPos pos = farm.place(ModBlocks.DOG_HOUSE.get(), 0, 0);
        BlockEntityDogHouse house = farm.be(pos);
        Wolf wolf = tameWolf(farm, 5, -4);

        // Sneaking with an empty hand on the wolf selects it; the last chat message doubles as the
        // failure text, so a failed check prints what was actually said.
        farm.click(wolf, ItemStack.EMPTY, true);
        assertTrue(farm.lastMessage().contains("selected"), farm.lastMessage());
        // The following plain click on the house binds the selected wolf to it.
        farm.clickBlock(pos, ItemStack.EMPTY, false);
        assertEquals(wolf.getUUID(), house.getOwnerWolfId());

        assertTrue(farm.tickUntil(600, house::isOccupied), "the wolf walks into its house");
        // getUpdateTag is what the client receives: the binding goes out as the UUID's string form
        // and the occupancy as a boolean.
        CompoundTag update = house.getUpdateTag(farm.level.registryAccess());
        assertTrue(update.getBoolean("Occupied") && update.getString("OwnerWolfId").equals(wolf.getUUID().toString()), "clients are told");
        assertTrue(wolf.isOrderedToSit());
        // 0.36 is 0.6 squared, so the wolf sits within 0.6 blocks of the anchor point.
        assertTrue(wolf.distanceToSqr(house.getAnchorPos()) < 0.36);
        farm.tick(40);
        // After 40 more ticks it must still be at the anchor and invulnerable, so the house keeps
        // holding it rather than placing it only once.
        assertTrue(wolf.isInvulnerable() && wolf.distanceToSqr(house.getAnchorPos()) < 0.36, "kept inside and protected");

        // Clicking the occupied house lets the wolf out at once: occupancy and sitting both clear
        // in this call, before any tick.
        farm.clickBlock(pos, ItemStack.EMPTY, false);
        assertFalse(house.isOccupied());
        assertFalse(wolf.isOrderedToSit());
        farm.tick(100);
        assertFalse(house.isOccupied() || wolf.isInvulnerable(), "by day the wolf stays out");

        // The arguments are clear time, rain time, raining and thundering, so this starts 6000
        // ticks of rain without thunder.
        farm.level.setWeatherParameters(0, 6000, true, false);
        assertTrue(farm.tickUntil(600, house::isOccupied), "rain sends it home");
        // Clear weather returns before the wolf is let out, so the next 150 ticks are judged
        // without rain.
        farm.level.setWeatherParameters(6000, 0, false, false);
        farm.clickBlock(pos, ItemStack.EMPTY, false);
        farm.tick(150);
        assertFalse(house.isOccupied() || wolf.isOrderedToSit(), "after the rain it stays out");

        // 18000 is midnight on the 24000-tick day.
        farm.level.setDayTime(18000);
        assertTrue(farm.tickUntil(600, house::isOccupied), "at night it goes home");

        farm.clickBlock(pos, ItemStack.EMPTY, false); // out of the house, no longer protected
        farm.tick(4);
        // 100 damage is far more than the wolf's 40 health, so it dies, and the binding must be
        // cleared as a consequence.
        wolf.hurt(new DamageSource(Holder.direct(new DamageType("generic", 0))), 100);
        assertNull(house.getOwnerWolfId(), "the binding dies with the wolf");
    }

    /**
     * Occupancy, owner and invulnerability are set directly instead of being reached by walking
     * in; the let-out click must still clear the invulnerability on its own.
     */
    @Test
    void lettingOutEndsTheProtectionAlsoWhenNoHouseGoalSurvivedAReload() {
        Farm farm = new Farm(36);
        BlockPos pos = farm.place(ModBlocks.DOG_HOUSE.get(), 0, 0);
        BlockEntityDogHouse house = farm.be(pos);
        Wolf wolf = tameWolf(farm, 0, 0); // loaded as saved inside its house
        wolf.setInvulnerable(true);
        house.setOwnerWolf(wolf.getUUID());
        house.setOccupied(true);
        farm.clickBlock(pos, ItemStack.EMPTY, false);
        assertFalse(house.isOccupied() || wolf.isInvulnerable());
    }

    /**
     * House 6 east, bed 6 west, wolf between: once housed, the wolf is selected again and the bed
     * clicked, which must free the house at once and send the wolf across to sit on the bed block.
     */
    @Test
    void wolfBoundAgainFromItsHouseToABedFreesTheHouseAndGoesToTheBed() {
        Farm farm = new Farm(35);
        BlockPos housePos = farm.place(ModBlocks.DOG_HOUSE.get(), 6, 0);
        BlockPos bedPos = farm.place(ModBlocks.DOG_BED.get(), -6, 0);
        BlockEntityDogHouse house = farm.be(housePos);
        Wolf wolf = tameWolf(farm, 0, 0);
        farm.click(wolf, ItemStack.EMPTY, true);
        farm.clickBlock(housePos, ItemStack.EMPTY, false);
        assertTrue(farm.tickUntil(600, house::isOccupied));

        farm.click(wolf, ItemStack.EMPTY, true);
        farm.clickBlock(bedPos, ItemStack.EMPTY, false);
        assertNull(house.getOwnerWolfId(), "the old house is free again");
        assertEquals(wolf.getUUID(), ((BlockEntityDogBed) farm.be(bedPos)).getOwnerWolfId());
        assertTrue(farm.tickUntil(300, () -> wolf.blockPosition().equals(bedPos) && wolf.isOrderedToSit()), "the house goal no longer holds it");
    }

    @Test
    void wolfBoundToBedSitsOnItAndStandsUpOnClick() {
        Farm farm = new Farm(34);
        BlockPos pos = farm.place(ModBlocks.DOG_BED.get(), 0, 0);
        BlockEntityDogBed bed = farm.be(pos);
        Wolf wolf = tameWolf(farm, 4, 3);

        farm.click(wolf, ItemStack.EMPTY, true);
        farm.clickBlock(pos, ItemStack.EMPTY, false);
        assertEquals(wolf.getUUID(), bed.getOwnerWolfId());
        assertTrue(farm.tickUntil(300, wolf::isOrderedToSit), "the wolf goes to its bed and sits");
        // The wolf sits on the bed's own block position, not beside it.
        assertEquals(pos, wolf.blockPosition());

        // A click on the bed of a sitting wolf stands it up immediately.
        farm.clickBlock(pos, ItemStack.EMPTY, false);
        assertFalse(wolf.isOrderedToSit());
        farm.tick(40);
        assertFalse(wolf.isOrderedToSit(), "by day it stays up");
        farm.level.setWeatherParameters(0, 6000, true, false);
        // The 20-tick bound means the wolf, already at its bed, lies down almost as soon as rain
        // starts.
        assertTrue(farm.tickUntil(20, wolf::isOrderedToSit), "in rain it lies down on its bed again");
    }

    @Test
    void untamedWolfCannotBeBound() {
        Farm farm = new Farm(35);
        BlockPos pos = farm.place(ModBlocks.DOG_HOUSE.get(), 0, 0);
        BlockEntityDogHouse house = farm.be(pos);
        // The wolf is spawned but never tamed, so the selecting click must not lead to a binding.
        Wolf stray = farm.spawn(EntityType.WOLF, 4, 0);

        farm.click(stray, ItemStack.EMPTY, true);
        farm.clickBlock(pos, ItemStack.EMPTY, false);
        farm.tick(101);
        assertNull(house.getOwnerWolfId());
    }
}
