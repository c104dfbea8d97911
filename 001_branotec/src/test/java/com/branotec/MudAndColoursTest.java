/*
 * Checks liquid mud from two sides. On the server, the mud bucket places it and standing in it
 * changes a mob's motion and fall distance. On the client, the colour handlers tint the water
 * blocks and the mud. Each server case builds its own Farm, and the colour case builds a level
 * around a custom biome so that the water colour is known.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import host.Host;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** The mud bucket and liquid mud lifting mobs; the colour handlers of the water blocks and mud. */
class MudAndColoursTest {

    @Test
    void mudBucketPlacesLiquidMudWhereThePlayerLooksAndLeavesABucket() {
        Farm farm = new Farm(141);
        farm.level.setBlockAndUpdate(farm.at, Blocks.HAY_BLOCK.defaultBlockState());
        // A pitch of 90 faces straight down, so the bucket's target is the hay below.
        farm.player.moveTo(farm.at.getX() + 0.5, farm.at.getY() + 2, farm.at.getZ() + 0.5, 0, 90); // looking down at it

        // consumesAction means the click was handled rather than passed on.
        assertTrue(farm.clickBlock(farm.at, new ItemStack(ModItems.MUD_BUCKET.get()), false).consumesAction());
        // The mud appears above the hay, on the clicked upper face, not in place of it.
        assertSame(ModBlocks.MUD_FLUID_BLOCK.get(), farm.level.getBlockState(farm.at.above()).getBlock());
        assertSame(Items.BUCKET, farm.player.getMainHandItem().getItem());
    }

    @Test
    void mudBucketUsedAtTheSkyPlacesNothing() {
        Farm farm = new Farm(142);
        // A pitch of -90 faces straight up, so no block is in reach.
        farm.player.moveTo(farm.at.getX() + 0.5, farm.at.getY() + 2, farm.at.getZ() + 0.5, 0, -90);
        farm.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.MUD_BUCKET.get()));
        // useItem is called directly because there is no block to click; PASS with the bucket
        // unchanged means nothing was placed.
        assertEquals(InteractionResult.PASS, Host.useItem(farm.player, InteractionHand.MAIN_HAND));
        assertSame(ModItems.MUD_BUCKET.get(), farm.player.getMainHandItem().getItem());
    }

    @Test
    void aMobInMudIsLiftedAndLosesItsFallDistanceAPlayerOnlyTheFall() {
        Farm farm = new Farm(143);
        BlockPos playerMud = farm.at.offset(3, 0, 0);
        // Two separate mud blocks, 3 apart, so the cow and the player each stand in their own.
        farm.level.setBlockAndUpdate(farm.at, ModBlocks.MUD_FLUID_BLOCK.get().defaultBlockState());
        farm.level.setBlockAndUpdate(playerMud, ModBlocks.MUD_FLUID_BLOCK.get().defaultBlockState());
        Cow cow = farm.spawn(EntityType.COW, 0, 0);
        cow.fallDistance = 3;
        farm.player.moveTo(playerMud.getX() + 0.5, playerMud.getY(), playerMud.getZ() + 0.5, 0, 0);
        farm.player.fallDistance = 3;

        // One tick is enough for the cow's fall distance to reset and for it to gain upward speed.
        farm.tick(1);
        assertEquals(0, cow.fallDistance);
        assertTrue(cow.getDeltaMovement().y > 0);
        farm.tick(1);
        // On the second tick that speed has carried it above the mud block.
        assertTrue(cow.getY() > farm.at.getY());
        assertEquals(0, farm.player.fallDistance);
        // The player's fall is reset, but it is not lifted: its Y is still the mud block's.
        assertEquals(playerMud.getY(), farm.player.getY());
    }

    @Test
    void waterBlocksTakeTheBiomeWaterColourAndMudStaysWhite() {
        // The biome's water colour is 0x123456, and the handlers are expected to return it with
        // full alpha as 0xFF123456.
        Biome biome = new Biome.BiomeBuilder().specialEffects(new BiomeSpecialEffects.Builder().waterColor(0x123456).build()).build();
        ServerLevel swamp = new ServerLevel(144, Holder.direct(biome));
        BlockPos pos = new BlockPos(0, 64, 0);
        Host.load(BranoTec.class);
        BlockColors colors = ClientHost.blockColors();
        for (Block block : new Block[] {ModBlocks.WATER_TROUGH.get(), ModBlocks.DOG_WATER_BOWL.get(), ModBlocks.CHICKEN_DRINKER.get()}) {
            assertEquals(0xFF123456, colors.getColor(block.defaultBlockState(), swamp, pos, 0), block.toString());
            // Without a level to ask (an item in the hand) the default water blue is used.
            assertEquals(0xFF3F76E4, colors.getColor(block.defaultBlockState(), null, null, 0), block.toString());
        }
        // Mud returns opaque white in the same biome, so it is not tinted like water.
        assertEquals(0xFFFFFFFF, colors.getColor(ModBlocks.MUD_FLUID_BLOCK.get().defaultBlockState(), swamp, pos, 0));
    }
}
