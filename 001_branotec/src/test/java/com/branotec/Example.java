package com.branotec;

import host.ClientHost;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** Loads Animal Overhaul (1.21) on the stand-in host and prints what its code registered and bound. */
public class Example {

    public static void main(String[] args) {
        Host.load(BranoTec.class);
        print("blocks", ForgeRegistries.BLOCKS);
        print("items", ForgeRegistries.ITEMS);
        print("block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES);
        print("entity types", ForgeRegistries.ENTITY_TYPES);
        print("menu types", ForgeRegistries.MENU_TYPES);
        print("fluid types", ForgeRegistries.FLUID_TYPES);
        print("fluids", ForgeRegistries.FLUIDS);
        print("effects", ForgeRegistries.MOB_EFFECTS);
        System.out.println("renderers: " + ClientHost.renderers().values().stream()
                .map(r -> r.getClass().getSimpleName()).toList());

        // A player places two food troughs side by side, opens them and shift-clicks wheat in; then fills a drinker.
        ServerLevel level = new ServerLevel(1);
        ServerPlayer player = new ServerPlayer(level, new BlockPos(0, 0, 4), "Steve");
        level.addFreshEntity(player);
        BlockPos left = new BlockPos(0, 0, 0), right = new BlockPos(1, 0, 0), drinker = new BlockPos(3, 0, 0);
        for (BlockPos pos : new BlockPos[] {left, right}) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FOOD_TROUGH.get()));
            Host.rightClickBlock(player, pos, Direction.UP);
        }
        Host.rightClickBlock(player, left, Direction.UP);
        player.getInventory().setItem(9, new ItemStack(Items.WHEAT, 64));
        player.containerMenu.quickMoveStack(player, 4);
        System.out.println("food troughs: " + level.getBlockState(left) + ", " + level.getBlockState(right)
                + "; menu slots " + player.containerMenu.slots.size() + "; screen " + ClientHost.openMenu(player).getClass().getSimpleName());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CHICKEN_DRINKER.get()));
        Host.rightClickBlock(player, drinker, Direction.UP);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WATER_BUCKET));
        Host.rightClickBlock(player, drinker, Direction.UP);
        System.out.println("chicken drinker after a water bucket: " + level.getBlockState(drinker) + ", player holds " + player.getMainHandItem());
    }

    private static void print(String what, IForgeRegistry<?> registry) {
        System.out.println(what + ": " + registry.getKeys().stream()
                .filter(k -> k.getNamespace().equals(BranoTec.MODID)).map(Object::toString).sorted().toList());
    }
}
