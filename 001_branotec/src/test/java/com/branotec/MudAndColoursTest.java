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
import net.minecraft.world.item.Items;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSpecialEffects;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

/** Jobs 8 and 17: the mud bucket and liquid mud lifting mobs; the colour handlers of the water blocks and mud. */
class MudAndColoursTest extends PlayerFixture {
    private final BlockPos floor = new BlockPos(0, 0, 0), above = floor.above();

    @Test
    void mudBucketPlacesLiquidMudWhereThePlayerLooksAndLeavesABucket() {
        level.setBlockAndUpdate(floor, Blocks.HAY_BLOCK.defaultBlockState());
        player.moveTo(0.5, 2, 0.5, 0, 90); // looking straight down at the floor
        hold(ModItems.MUD_BUCKET.get(), 1);

        assertTrue(Host.rightClickBlock(player, floor, Direction.UP).consumesAction());
        assertSame(ModBlocks.MUD_FLUID_BLOCK.get(), level.getBlockState(above).getBlock());
        assertSame(Items.BUCKET, held().getItem());
    }

    @Test
    void mudBucketUsedAtTheSkyPlacesNothing() {
        player.moveTo(0.5, 2, 0.5, 0, -90);
        hold(ModItems.MUD_BUCKET.get(), 1);
        assertEquals(InteractionResult.PASS, Host.useItem(player, InteractionHand.MAIN_HAND));
        assertSame(ModItems.MUD_BUCKET.get(), held().getItem());
    }

    @Test
    void aMobInMudIsLiftedAndLosesItsFallDistanceAPlayerOnlyTheFall() {
        level.setBlockAndUpdate(above, ModBlocks.MUD_FLUID_BLOCK.get().defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(3, 1, 0), ModBlocks.MUD_FLUID_BLOCK.get().defaultBlockState());
        Cow cow = EntityType.COW.create(level);
        cow.moveTo(0.5, 1, 0.5, 0, 0);
        cow.fallDistance = 3;
        level.addFreshEntity(cow);
        player.moveTo(3.5, 1, 0.5, 0, 0);
        player.fallDistance = 3;

        tick(1);
        assertEquals(0, cow.fallDistance);
        assertTrue(cow.getDeltaMovement().y > 0);
        tick(1);
        assertTrue(cow.getY() > 1);
        assertEquals(0, player.fallDistance);
        assertEquals(1, player.getY());
    }

    @Test
    void waterBlocksTakeTheBiomeWaterColourAndMudStaysWhite() {
        Biome biome = new Biome.BiomeBuilder().specialEffects(new BiomeSpecialEffects.Builder().waterColor(0x123456).build()).build();
        ServerLevel swamp = new ServerLevel(7, Holder.direct(biome));
        BlockColors colors = ClientHost.blockColors();
        for (Block block : new Block[] {ModBlocks.WATER_TROUGH.get(), ModBlocks.DOG_WATER_BOWL.get(), ModBlocks.CHICKEN_DRINKER.get()}) {
            assertEquals(0xFF123456, colors.getColor(block.defaultBlockState(), swamp, floor, 0), block.toString());
            // Without a level to ask (an item in the hand) the default water blue is used.
            assertEquals(0xFF3F76E4, colors.getColor(block.defaultBlockState(), null, null, 0), block.toString());
        }
        assertEquals(0xFFFFFFFF, colors.getColor(ModBlocks.MUD_FLUID_BLOCK.get().defaultBlockState(), swamp, floor, 0));
    }
}
