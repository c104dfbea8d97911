/*
 * Tests the mud bucket, what liquid mud does to a mob and to a player, the mod's item group, and
 * the block colour handlers. Each test builds its own Yard, sets up blocks, entities or held
 * items, and drives the game through clicks, item use or ticks. It then checks placed blocks, held
 * items, sounds, motion, registry contents or colours. The colour test also wraps a second world
 * in a hand-written reader, so each handler is exercised against a world and against the kind of
 * reader chunk rendering uses.
 */
package com.branotec;

import static org.junit.jupiter.api.Assertions.*;

import host.ClientHost;
import host.Host;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.CowEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockDisplayReader;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.level.ColorResolver;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** The mud bucket and liquid mud; the item group; the colour handlers in a world. */
class MudColoursGroupTest {

    @Test
    void mudBucketPlacesLiquidMudOnTheBlockThePlayerLooksAtAndLeavesABucket() {
        Yard y = new Yard(121);
        y.player.func_70012_b(y.at.func_177958_n() + 0.5D, 0.0D, -1.5D, 0.0F, 45.0F); // looking down at the ground at the origin
        // The bucket is used on the block below y.at, and the mud must appear at y.at itself, on
        // the face the player looks at. The false marks a plain click without sneaking, as in the
        // other tests.
        assertTrue(y.clickBlock(y.at.func_177977_b(), new ItemStack(ModItems.MUD_BUCKET.get()), false).isSuccessOrConsume());
        assertSame(ModBlocks.MUD_FLUID_BLOCK.get(), y.world.func_180495_p(y.at).func_177230_c());
        // Once the mud is placed the hand holds an empty bucket, and exactly one sound of the
        // asserted kind is played.
        assertSame(Items.field_151133_ar, y.held().func_77973_b());
        assertEquals(1, y.world.getSoundCount(SoundEvents.field_187624_K));
    }

    @Test
    void mudBucketUsedAtTheSkyPlacesNothing() {
        Yard y = new Yard(122);
        // This test uses a pitch of -90 for looking at the sky, so the use finds no block, passes,
        // and leaves the mud bucket in the hand.
        y.player.func_70012_b(y.at.func_177958_n() + 0.5D, 0.0D, -1.5D, 0.0F, -90.0F);
        y.player.func_184611_a(Hand.MAIN_HAND, new ItemStack(ModItems.MUD_BUCKET.get()));
        assertEquals(ActionResultType.PASS, Host.useItem(y.player, Hand.MAIN_HAND));
        assertSame(ModItems.MUD_BUCKET.get(), y.held().func_77973_b());
    }

    @Test
    void aMobInMudIsLiftedAndLosesItsFallDistanceAPlayerOnlyItsFall() {
        Yard y = new Yard(123);
        int x = y.at.func_177958_n();
        y.world.setBlockState(y.at, ModBlocks.MUD_FLUID_BLOCK.get().func_176223_P());
        y.world.setBlockState(y.at.func_177982_a(3, 0, 0), ModBlocks.MUD_FLUID_BLOCK.get().func_176223_P()); // the player's mud
        CowEntity cow = y.spawn(EntityType.field_200796_j, 0, 0);
        cow.func_70012_b(x + 0.5D, 0.5D, 0.5D, 0.0F, 0.0F);
        // Both the cow and the player start with 5 here, so the test can see the mud reset it
        // after one tick.
        cow.field_70143_R = 5.0F;
        y.player.func_70012_b(x + 3.5D, 0.5D, 0.5D, 0.0F, 0.0F);
        y.player.field_70143_R = 5.0F;

        // After a single tick both values are 0, but only the cow gets upward motion; the player's
        // vertical motion stays negative.
        y.tick(1);
        assertEquals(0.0F, cow.field_70143_R);
        assertTrue(cow.func_213322_ci().field_72448_b > 0.0D);
        assertEquals(0.0F, y.player.field_70143_R);
        assertTrue(y.player.func_213322_ci().field_72448_b < 0.0D);
    }

    @Test
    void theItemGroupListsTheModItems() {
        // A Yard is created but not kept; the test reads only the registry and the item group.
        new Yard(124);
        List<ItemStack> listed = new ArrayList<>();
        ModItemGroups.ANIMAL_OVERHAUL.fill(listed);
        Set<Item> ours = ForgeRegistries.ITEMS.getValues().stream()
                .filter(i -> i.getRegistryName().getNamespace().equals(BranoTec.MODID)).collect(Collectors.toSet());
        assertEquals(12, ours.size());
        // Equal sets prove that every registered item in the mod's namespace is listed. The list
        // size of 12, the same as the set, rules out duplicates.
        assertEquals(ours, listed.stream().map(ItemStack::func_77973_b).collect(Collectors.toSet()));
        assertEquals(12, listed.size());
        assertSame(ModItems.CHICKEN_COOP.get(), ModItemGroups.ANIMAL_OVERHAUL.getIcon().func_77973_b());
        assertEquals("itemGroup.branotec", ModItemGroups.ANIMAL_OVERHAUL.func_242392_c().getString());
    }

    @Test
    void waterBlocksTakeTheBiomeWaterColourInTheWorldAndInChunkRenderingAndMudStaysWhite() {
        Yard y = new Yard(125);
        // A second world whose biome carries the water colour 0x617B64 and reuses the yard biome's
        // spawn info.
        ServerWorld swamp = new ServerWorld(new Biome(0x617B64, y.world.func_226691_t_(y.at).getMobSpawnInfo()), 8);
        IBlockDisplayReader region = new IBlockDisplayReader() { // chunk rendering reads a cache of the world, not the world
            public TileEntity func_175625_s(BlockPos pos) { return swamp.func_175625_s(pos); }
            public BlockState func_180495_p(BlockPos pos) { return swamp.func_180495_p(pos); }
            public boolean func_226660_f_(BlockPos pos) { return swamp.func_226660_f_(pos); }
            public int func_225525_a_(BlockPos pos, ColorResolver resolver) { return swamp.func_225525_a_(pos, resolver); }
        };
        // Each water block must resolve to the biome colour through the world and through the
        // forwarding reader. The block's name serves as the failure message.
        BlockColors colors = ClientHost.blockColors();
        for (Block block : new Block[] {ModBlocks.WATER_TROUGH.get(), ModBlocks.DOG_WATER_BOWL.get(), ModBlocks.CHICKEN_DRINKER.get()}) {
            assertEquals(0x617B64, colors.func_216860_a(block.func_176223_P(), swamp, y.at, 0), block.toString());
            assertEquals(0x617B64, colors.func_216860_a(block.func_176223_P(), region, y.at, 0), block.toString());
        }
        // Mud ignores the biome and resolves to 0xFFFFFF, the white the test name asks for.
        assertEquals(0xFFFFFF, colors.func_216860_a(ModBlocks.MUD_FLUID_BLOCK.get().func_176223_P(), swamp, y.at, 0));
    }
}
