/*
 * Checks how tame wolves behave around dog houses and dog beds in a Yard, reading the homes' tile
 * entities. Binding stores the wolf's UUID on the home. The wolf then goes in or sits down when it
 * rains or at night, a plain click on the home lets it out, and rebinding or death clears the old
 * home's binding. Binding always takes two clicks in this order: a sneaking click on the wolf,
 * then a plain click on the home. Most waits use tickUntil with a tick limit, so the exact timing
 * can vary within that limit.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.BlockPos;
import org.junit.jupiter.api.Test;

/** AnimalBehaviorHandler's part of dog houses and beds: binding a tame wolf to a dog house or bed, going home at night or in rain, letting it out, death. */
class DogHomeBehaviourTest {

    /** The player sneak-right-clicks the wolf, then right-clicks the house or bed. */
    private static void bind(Yard y, WolfEntity wolf, BlockPos home) {
        // The sneaking click on the wolf has to come first, since the click on the home only binds
        // a wolf that has already been selected.
        y.click(wolf, ItemStack.field_190927_a, true);
        y.clickBlock(home, ItemStack.field_190927_a, false);
    }

    /** The handler runs on the wolf's own ticks, so wolves of either UUID parity are checked. */
    @Test
    void boundWolfWalksIntoItsHouseIsLetOutStaysOutByDayAlsoAfterRainAndGoesHomeAtNight() {
        // UUID(0, least) with least set to 1 and then 2 gives wolves whose UUIDs differ in the low
        // bit, one odd and one even. Each gets a fresh Yard, numbered 75 and 76.
        for (long least = 1; least <= 2; least++) {
            Yard y = new Yard(74 + (int) least);
            BlockPos pos = y.place(ModBlocks.DOG_HOUSE.get(), 6, 0);
            TileEntityDogHouse house = y.te(pos);
            WolfEntity wolf = EntityType.WOLF.func_200721_a(y.world);
            wolf.setUniqueId(new java.util.UUID(0L, least));
            // The wolf stands at the centre of the y.at column, six blocks from the house.
            wolf.func_70012_b(y.at.func_177958_n() + 0.5, 0, y.at.func_177952_p() + 0.5, 0, 0);
            y.world.func_217376_c(wolf);
            bind(y, wolf, pos); // wrong input: an untamed wolf is not selected, so not bound
            assertNull(house.getOwnerWolfId());

            // The wolf is made tame, with the yard's player as owner, before the second binding
            // attempt.
            wolf.setTamed(true);
            wolf.setOwnerId(y.player.func_110124_au());
            bind(y, wolf, pos);
            assertEquals(wolf.func_110124_au(), house.getOwnerWolfId());
            assertTrue(y.lastMessage().contains("assigned to this structure"), y.lastMessage());
            // Within 200 ticks the wolf is inside. It is then invulnerable, carries the
            // func_233685_eM_ flag, and is closer than 0.36 to the anchor position.
            assertTrue(y.tickUntil(200, house::isOccupied));
            assertTrue(wolf.func_233685_eM_() && wolf.isInvulnerable());
            assertTrue(wolf.func_195048_a(house.getAnchorPos()) < 0.36);

            y.tick(20);
            assertTrue(wolf.isInvulnerable() && wolf.func_195048_a(house.getAnchorPos()) < 0.36, "kept inside and protected");
            // A plain click on the occupied house clears both occupied and the wolf's flag, and
            // moves the wolf more than 1 away from the anchor.
            y.clickBlock(pos, ItemStack.field_190927_a, false);
            assertFalse(house.isOccupied() || wolf.func_233685_eM_());
            assertTrue(wolf.func_195048_a(house.getAnchorPos()) > 1);
            // In dry daytime the wolf stays out for 100 ticks and loses its invulnerability.
            y.tick(100);
            assertFalse(house.isOccupied() || wolf.isInvulnerable(), "wolf " + least + " went back in");

            // Rain alone sends the wolf home. Once the rain stops and it has been let out, 150 dry
            // ticks must pass without it going back in.
            y.world.setRaining(true);
            assertTrue(y.tickUntil(200, house::isOccupied), "rain sends it home");
            y.world.setRaining(false);
            y.clickBlock(pos, ItemStack.field_190927_a, false);
            y.tick(150);
            assertFalse(house.isOccupied() || wolf.func_233685_eM_(), "wolf " + least + " went back in after the rain");
            // Day time 13000 counts as night here, and the wolf goes home within 200 ticks.
            y.world.setDayTime(13000);
            assertTrue(y.tickUntil(200, house::isOccupied), "night sends it home");
        }
    }

    @Test
    void wolfBoundAgainFromItsHouseToABedFreesTheHouseAndGoesToTheBed() {
        Yard y = new Yard(71);
        BlockPos housePos = y.place(ModBlocks.DOG_HOUSE.get(), 6, 0);
        BlockPos bedPos = y.place(ModBlocks.DOG_BED.get(), -6, 0);
        TileEntityDogHouse house = y.te(housePos);
        WolfEntity wolf = y.wolf(0, 0, true);
        bind(y, wolf, housePos);
        assertTrue(y.tickUntil(200, house::isOccupied));

        // Rebinding to the bed clears the house's owner, sets the bed's owner, and within 300
        // ticks the wolf stands on the bed position with its flag set.
        bind(y, wolf, bedPos);
        assertNull(house.getOwnerWolfId(), "the old house is free again");
        assertEquals(wolf.func_110124_au(), ((TileEntityDogBed) y.te(bedPos)).getOwnerWolfId());
        assertTrue(y.tickUntil(300, () -> wolf.func_233580_cy_().equals(bedPos) && wolf.func_233685_eM_()), "the house goal no longer holds it");
    }

    @Test
    void lettingOutEndsTheProtectionAlsoWhenNoHouseGoalSurvivedAReload() {
        Yard y = new Yard(70);
        BlockPos pos = y.place(ModBlocks.DOG_HOUSE.get(), 6, 0);
        TileEntityDogHouse house = y.te(pos);
        // This sets up what a reload leaves behind: the wolf is invulnerable, the house is marked
        // occupied with it as owner, and no tick has run, so no goal is holding it. Letting it out
        // must still clear both.
        WolfEntity wolf = y.wolf(6, 0, true); // loaded as saved inside its house
        wolf.func_184224_h(true);
        house.setOwnerWolf(wolf.func_110124_au());
        house.setOccupied(true);
        y.clickBlock(pos, ItemStack.field_190927_a, false);
        assertFalse(house.isOccupied() || wolf.isInvulnerable());
    }

    @Test
    void tameWolfClaimsAFreeHouseAndGoesInOnlyWhenItRains() {
        Yard y = new Yard(73);
        BlockPos pos = y.place(ModBlocks.DOG_HOUSE.get(), 6, 0);
        TileEntityDogHouse house = y.te(pos);
        WolfEntity wolf = y.wolf(0, 0, true);
        // An unbound tame wolf claims the free house within 150 ticks but stays out while it is
        // dry. Rain then brings it in within 200 ticks.
        y.tick(150);
        assertEquals(wolf.func_110124_au(), house.getOwnerWolfId());
        assertFalse(house.isOccupied());
        y.world.setRaining(true);
        assertTrue(y.tickUntil(200, house::isOccupied));
    }

    @Test
    void boundWolfSitsOnItsBedStandsUpOnRightClickGoesBackAtNightAndDeathClearsTheBinding() {
        Yard y = new Yard(72);
        BlockPos pos = y.place(ModBlocks.DOG_BED.get(), 6, 0);
        TileEntityDogBed bed = y.te(pos);
        WolfEntity wolf = y.wolf(0, 0, true);
        bind(y, wolf, pos);
        assertEquals(wolf.func_110124_au(), bed.getOwnerWolfId());
        assertTrue(y.tickUntil(200, wolf::func_233685_eM_));
        assertEquals(pos, wolf.func_233580_cy_());

        // The click stands the wolf up, and it stays up for 20 daytime ticks. Switching to night
        // makes it sit again within 20 ticks.
        y.clickBlock(pos, ItemStack.field_190927_a, false);
        y.tick(20);
        assertFalse(wolf.func_233685_eM_(), "stays up by day");
        y.world.setDayTime(13000);
        assertTrue(y.tickUntil(20, wolf::func_233685_eM_));

        // 100 points of generic damage are meant to kill the wolf, and its death must clear the
        // bed's owner.
        wolf.attackEntityFrom(DamageSource.GENERIC, 100);
        assertNull(bed.getOwnerWolfId());
    }
}
