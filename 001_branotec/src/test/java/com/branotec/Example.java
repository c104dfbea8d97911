/*
 * Runs BranoTec once and prints, rather than asserts, what it registered: each registry key in the
 * mod's namespace and the renderer classes bound on the client side. It then plays a fixed scene
 * on one level: a player places and fills blocks through right-clicks, cows and chickens are
 * spawned and fed, 300 ticks pass, and the trough contents, the cow's data and the nest counts are
 * printed. Each step relies on blocks and items placed by the earlier ones, so the order matters.
 */
package com.branotec;

import host.ClientHost;
import host.Host;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Cow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** Loads Animal Overhaul (1.21) on the stand-in host and prints what its code registered and bound. */
public class Example {

    public static void main(String[] args) {
        // Must run first: the registry prints and every ModItems or ModEntities lookup below need
        // the mod's content registered.
        Host.load(BranoTec.class);
        print("blocks", ForgeRegistries.BLOCKS);
        print("items", ForgeRegistries.ITEMS);
        print("block entity types", ForgeRegistries.BLOCK_ENTITY_TYPES);
        print("entity types", ForgeRegistries.ENTITY_TYPES);
        print("menu types", ForgeRegistries.MENU_TYPES);
        print("fluid types", ForgeRegistries.FLUID_TYPES);
        print("fluids", ForgeRegistries.FLUIDS);
        print("effects", ForgeRegistries.MOB_EFFECTS);
        // Only simple class names are printed, one per bound renderer.
        System.out.println("renderers: " + ClientHost.renderers().values().stream()
                .map(r -> r.getClass().getSimpleName()).toList());

        // A player places two food troughs side by side, opens them and shift-clicks wheat in; then fills a drinker.
        ServerLevel level = new ServerLevel(1);
        // The player stands at z 4, in front of the blocks laid along z 0.
        ServerPlayer player = new ServerPlayer(level, new BlockPos(0, 0, 4), "Steve");
        level.addFreshEntity(player);
        // left and right are adjacent on x, so the two troughs touch; the drinker stands apart at
        // x 3.
        BlockPos left = new BlockPos(0, 0, 0), right = new BlockPos(1, 0, 0), drinker = new BlockPos(3, 0, 0);
        // A fresh trough stack is put in hand before each placement.
        for (BlockPos pos : new BlockPos[] {left, right}) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FOOD_TROUGH.get()));
            Host.rightClickBlock(player, pos, Direction.UP);
        }
        // Clicking the placed left trough again opens its menu, which the next two lines use.
        Host.rightClickBlock(player, left, Direction.UP);
        // Slot 9 is the first main-inventory slot after the nine hotbar slots.
        player.getInventory().setItem(9, new ItemStack(Items.WHEAT, 64));
        // quickMoveStack takes a menu slot index, not an inventory slot, so 4 depends on where the
        // trough menu lists the player's slots.
        player.containerMenu.quickMoveStack(player, 4);
        System.out.println("food troughs: " + level.getBlockState(left) + ", " + level.getBlockState(right)
                + "; menu slots " + player.containerMenu.slots.size() + "; screen " + ClientHost.openMenu(player).getClass().getSimpleName());
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CHICKEN_DRINKER.get()));
        Host.rightClickBlock(player, drinker, Direction.UP);
        // A second click, this time holding a water bucket, fills the drinker; the print then
        // shows its state and what the bucket became.
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WATER_BUCKET));
        Host.rightClickBlock(player, drinker, Direction.UP);
        System.out.println("chicken drinker after a water bucket: " + level.getBlockState(drinker) + ", player holds " + player.getMainHandItem());

        // Two cows walk to the troughs, eat wheat and breed: the handler starts a pregnancy instead of a calf.
        Cow cowA = spawn(level, EntityType.COW, 6, 0), cowB = spawn(level, EntityType.COW, -5, 2);
        // A rooster and a hen fed seeds by the player mate; the hen lays a fertile egg in the nest.
        BlockPos nestPos = new BlockPos(0, 0, -6);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.CHICKEN_NEST.get()));
        Host.rightClickBlock(player, nestPos, Direction.UP);
        // The rooster is the mod's own entity type and the hen a vanilla chicken; each gets a
        // fresh stack of seeds before being fed.
        for (Chicken bird : new Chicken[] {spawn(level, ModEntities.ROOSTER.get(), 4, -4), spawn(level, EntityType.CHICKEN, 3, -5)}) {
            player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.WHEAT_SEEDS));
            player.interactOn(bird, InteractionHand.MAIN_HAND);
        }
        // The supplier always reports time left, so no tick is cut short.
        for (int i = 0; i < 300; i++) level.tick(() -> true);
        // Whichever cow carries the AO_IsPregnant flag is printed; when cowA lacks it, cowB is
        // taken without a check.
        Cow mother = cowA.getPersistentData().contains("AO_IsPregnant") ? cowA : cowB;
        System.out.println("after 300 ticks: troughs hold " + ((BlockEntityFoodTrough) level.getBlockEntity(left)).getSharedInventory().getItem(0)
                + ", " + level.getBlockState(left) + "; pregnant cow " + mother.getPersistentData());
        BlockEntityChickenNest nest = (BlockEntityChickenNest) level.getBlockEntity(nestPos);
        System.out.println("nest: " + nest.getEggCount() + " egg(s), " + nest.getFertileEggCount() + " fertile, " + level.getBlockState(nestPos));
    }

    /**
     * Adds 0.5 on x and z to stand the entity in the middle of its block, at y 0.
     */
    private static <T extends Entity> T spawn(ServerLevel level, EntityType<T> type, double x, double z) {
        T entity = type.create(level);
        entity.moveTo(x + 0.5, 0, z + 0.5, 0, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    /**
     * Keys are filtered to BranoTec.MODID and sorted as strings, so the output order is the same
     * on every run.
     */
    private static void print(String what, IForgeRegistry<?> registry) {
        System.out.println(what + ": " + registry.getKeys().stream()
                .filter(k -> k.getNamespace().equals(BranoTec.MODID)).map(Object::toString).sorted().toList());
    }
}
