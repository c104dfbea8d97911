// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;

public final class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item HAY_BLOCK = register("hay_block", new BlockItem(Blocks.HAY_BLOCK, new Item.Properties()));
    public static final Item APPLE = register("apple", new Item(new Item.Properties()));
    public static final Item BEEF = register("beef", new Item(new Item.Properties()));
    public static final Item BEETROOT = register("beetroot", new Item(new Item.Properties()));
    public static final Item BEETROOT_SEEDS = register("beetroot_seeds", new Item(new Item.Properties()));
    public static final Item BONE = register("bone", new Item(new Item.Properties()));
    public static final Item BONE_MEAL = register("bone_meal", new Item(new Item.Properties()));
    public static final Item BOWL = register("bowl", new Item(new Item.Properties()));
    public static final Item BREAD = register("bread", new Item(new Item.Properties()));
    public static final Item BUCKET = register("bucket", new Item(new Item.Properties().stacksTo(16)));
    public static final Item CARROT = register("carrot", new Item(new Item.Properties()));
    public static final Item CHICKEN = register("chicken", new Item(new Item.Properties()));
    public static final Item COD = register("cod", new Item(new Item.Properties()));
    public static final Item COOKED_BEEF = register("cooked_beef", new Item(new Item.Properties()));
    public static final Item COOKED_CHICKEN = register("cooked_chicken", new Item(new Item.Properties()));
    public static final Item COOKED_COD = register("cooked_cod", new Item(new Item.Properties()));
    public static final Item COOKED_MUTTON = register("cooked_mutton", new Item(new Item.Properties()));
    public static final Item COOKED_PORKCHOP = register("cooked_porkchop", new Item(new Item.Properties()));
    public static final Item COOKED_RABBIT = register("cooked_rabbit", new Item(new Item.Properties()));
    public static final Item COOKED_SALMON = register("cooked_salmon", new Item(new Item.Properties()));
    public static final Item DANDELION = register("dandelion", new Item(new Item.Properties()));
    public static final Item EGG = register("egg", new Item(new Item.Properties().stacksTo(16)));
    public static final Item GOLDEN_APPLE = register("golden_apple", new Item(new Item.Properties()));
    public static final Item GOLDEN_CARROT = register("golden_carrot", new Item(new Item.Properties()));
    public static final Item MELON_SEEDS = register("melon_seeds", new Item(new Item.Properties()));
    /**
     * The stub's Item.Properties drops craftRemainder, so these buckets carry no remainder here,
     * unlike Minecraft, where crafting leaves an empty bucket.
     */
    public static final Item MILK_BUCKET = register("milk_bucket", new Item(new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
    public static final Item MUTTON = register("mutton", new Item(new Item.Properties()));
    public static final Item PORKCHOP = register("porkchop", new Item(new Item.Properties()));
    public static final Item POTATO = register("potato", new Item(new Item.Properties()));
    public static final Item PUMPKIN_SEEDS = register("pumpkin_seeds", new Item(new Item.Properties()));
    public static final Item RABBIT = register("rabbit", new Item(new Item.Properties()));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", new Item(new Item.Properties()));
    public static final Item SALMON = register("salmon", new Item(new Item.Properties()));
    public static final Item SHEARS = register("shears", new Item(new Item.Properties().durability(238)));
    public static final Item SUGAR = register("sugar", new Item(new Item.Properties()));
    public static final Item SWEET_BERRIES = register("sweet_berries", new Item(new Item.Properties()));
    public static final Item WATER_BUCKET = register("water_bucket", new Item(new Item.Properties().craftRemainder(BUCKET).stacksTo(1)));
    public static final Item WHEAT = register("wheat", new Item(new Item.Properties()));
    public static final Item WHEAT_SEEDS = register("wheat_seeds", new Item(new Item.Properties()));

    private Items() {}

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
