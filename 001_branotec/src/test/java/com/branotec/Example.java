package com.branotec;

import host.ClientHost;
import host.Host;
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
    }

    private static void print(String what, IForgeRegistry<?> registry) {
        System.out.println(what + ": " + registry.getKeys().stream()
                .filter(k -> k.getNamespace().equals(BranoTec.MODID)).map(Object::toString).sorted().toList());
    }
}
