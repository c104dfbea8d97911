/*
 * Loads BranoTec into the test Host and prints the branotec entries in each registry, the renderer
 * classes, and the creature spawns of the host biome. It then plays three scenes in a ServerWorld
 * and prints what came of each. Two food troughs are placed side by side and one stack is
 * shift-moved into their shared menu. A chicken drinker is left in rain for 1000 ticks. Two cows
 * are left for 200 ticks and each one's pregnancy key is reported. Nothing is asserted, and the
 * output is only for reading.
 */
package com.branotec;

import host.ClientHost;
import host.Host;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.CowEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** Loads Animal Overhaul (1.16.5) on the stand-in host and prints what its code registered and bound. */
public class Example {

    public static void main(String[] args) {
        // Host.load has to run before the registries are read. The host it returns supplies the
        // biome for both the spawn list and the world.
        Host host = Host.load(BranoTec.class);
        print("blocks", ForgeRegistries.BLOCKS);
        print("items", ForgeRegistries.ITEMS);
        print("tile entity types", ForgeRegistries.TILE_ENTITIES);
        print("entity types", ForgeRegistries.ENTITIES);
        print("container types", ForgeRegistries.CONTAINERS);
        print("fluids", ForgeRegistries.FLUIDS);
        print("effects", ForgeRegistries.POTIONS);
        System.out.println("renderers: " + ClientHost.renderManager().getRenderers().values().stream()
                .map(r -> r.getClass().getSimpleName()).toList());
        System.out.println("plains creature spawns: " + host.biome.getMobSpawnInfo()
                .getSpawners(net.minecraft.entity.EntityClassification.CREATURE).stream()
                .map(s -> ForgeRegistries.ENTITIES.getKey(s.field_242588_c)).toList());

        // A player places two food troughs side by side, opens the pair and shift-clicks 64 wheat in.
        ServerWorld world = new ServerWorld(host.biome, 1);
        ServerPlayerEntity player = new ServerPlayerEntity(world);
        player.func_70012_b(0.5D, 0.0D, -1.5D, 0.0F, 0.0F); // facing south
        world.func_217376_c(player);
        BlockPos left = new BlockPos(0, 0, 0), right = new BlockPos(1, 0, 0);
        for (BlockPos pos : new BlockPos[] {left, right}) {
            // A new stack goes into the main hand before each placement, so both troughs have an
            // item to place from.
            player.func_184611_a(Hand.MAIN_HAND, new ItemStack(ModItems.FOOD_TROUGH.get()));
            Host.rightClickBlock(player, pos.func_177977_b(), Direction.UP);
        }
        // Clicking the left trough opens the pair's menu. The cast expects that this click opened
        // a ContainerFoodTrough.
        Host.rightClickBlock(player, left, Direction.UP);
        ContainerFoodTrough menu = (ContainerFoodTrough) player.openContainer;
        player.field_71071_by.func_70299_a(9, new ItemStack(Items.field_151015_O, 64));
        menu.func_82846_b(player, 4); // the first player slot after the pair's 4 trough slots
        System.out.println("food troughs: " + world.func_180495_p(left) + " " + world.func_180495_p(right));
        System.out.println("their menu: " + menu.field_75151_b.size() + " slots, client screen "
                + ClientHost.openMenu(player).getClass().getSimpleName());

        // Rain fills a chicken drinker, 10 a second.
        BlockPos drinker = new BlockPos(4, 0, 0);
        player.func_184611_a(Hand.MAIN_HAND, new ItemStack(ModItems.CHICKEN_DRINKER.get()));
        Host.rightClickBlock(player, drinker.func_177977_b(), Direction.UP);
        world.setRaining(true);
        // 1000 ticks in rain, counted one world.tick() at a time.
        for (int i = 0; i < 1000; i++) world.tick();
        System.out.println("after 1000 ticks of rain: " + world.func_180495_p(drinker) + ", water "
                + ((TileEntityChickenDrinker) world.func_175625_s(drinker)).getWaterLevel());

        // Two cows eat wheat from the troughs, fall in love and breed: the handler starts a pregnancy instead of a calf.
        for (int i = 0; i < 2; i++) {
            // Two cows are spawned at z 6.5, two blocks apart along x, near the troughs.
            CowEntity cow = EntityType.field_200796_j.func_200721_a(world);
            cow.func_70012_b(0.5D + i * 2, 0.0D, 6.5D, 0.0F, 0.0F);
            world.func_217376_c(cow);
        }
        for (int i = 0; i < 200; i++) world.tick();
        // A cow counts as pregnant only when the AO_IsPregnant key is present in its persistent
        // data.
        System.out.println("wheat left in the troughs: " + ((TileEntityFoodTrough) world.func_175625_s(left)).getOccupiedSlotCount()
                + " stack(s), " + world.func_180495_p(left) + "; cows: " + world.getEntities().filter(e -> e instanceof CowEntity)
                .map(e -> e.getPersistentData().func_74764_b("AO_IsPregnant") ? "pregnant" : "not pregnant").toList());
    }

    /**
     * Keeps only keys in the BranoTec.MODID namespace and sorts them, so the printed list does not
     * depend on registry order.
     */
    private static <V extends net.minecraftforge.registries.IForgeRegistryEntry<V>> void print(String what, IForgeRegistry<V> registry) {
        System.out.println(what + ": " + registry.getValues().stream().map(registry::getKey)
                .filter(k -> k.getNamespace().equals(BranoTec.MODID)).map(Object::toString).sorted().toList());
    }
}
