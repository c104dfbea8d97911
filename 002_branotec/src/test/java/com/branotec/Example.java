package com.branotec;

import host.ClientHost;
import host.Host;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;

/** Loads Animal Overhaul (1.16.5) on the stand-in host and prints what its code registered and bound. */
public class Example {

    public static void main(String[] args) {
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
    }

    private static <V extends net.minecraftforge.registries.IForgeRegistryEntry<V>> void print(String what, IForgeRegistry<V> registry) {
        System.out.println(what + ": " + registry.getValues().stream().map(registry::getKey)
                .filter(k -> k.getNamespace().equals(BranoTec.MODID)).map(Object::toString).sorted().toList());
    }
}
