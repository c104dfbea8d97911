// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the vanilla items the mod names.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    public static final Item field_190931_a = register("air", 64);
    public static final Item field_151034_e = register("apple", 64);
    public static final Item field_151054_z = register("bowl", 64);
    /**
     * Shears here have no durability; in the game they wear out with use.
     */
    public static final Item field_151097_aZ = register("shears", 1);
    public static final Item field_151103_aS = register("bone", 64);
    public static final Item field_196106_bc = register("bone_meal", 64);
    public static final Item field_151110_aK = register("egg", 16);
    public static final Item field_151133_ar = register("bucket", 16);
    /**
     * In the game this is a bucket that places water when used. Here it is a plain Item, so using
     * it does nothing.
     */
    public static final Item field_151131_as = register("water_bucket", new Item(new Item.Properties().func_200919_a(field_151133_ar).func_200917_a(1)));
    /**
     * In the game milk can be drunk from the bucket; here it is a plain Item with no use action.
     */
    public static final Item MILK_BUCKET = register("milk_bucket", new Item(new Item.Properties().func_200919_a(field_151133_ar).func_200917_a(1)));
    public static final Item MUSHROOM_STEW = register("mushroom_stew", 1);
    /**
     * White wool, dandelion and hay block are block items in the game. Here they are plain Items,
     * so they place nothing and getItemFromBlock never returns them.
     */
    public static final Item WHITE_WOOL = register("white_wool", 64);
    public static final Item field_151014_N = register("wheat_seeds", 64);
    public static final Item field_151080_bb = register("pumpkin_seeds", 64);
    public static final Item field_151081_bc = register("melon_seeds", 64);
    public static final Item field_185163_cU = register("beetroot_seeds", 64);
    public static final Item field_151015_O = register("wheat", 64);
    public static final Item field_151025_P = register("bread", 64);
    public static final Item field_151102_aT = register("sugar", 64);
    public static final Item field_151172_bF = register("carrot", 64);
    public static final Item field_151174_bG = register("potato", 64);
    public static final Item field_185164_cV = register("beetroot", 64);
    public static final Item field_151150_bK = register("golden_carrot", 64);
    public static final Item field_151153_ao = register("golden_apple", 64);
    public static final Item field_221619_aU = register("dandelion", 64);
    public static final Item field_221807_eN = register("hay_block", 64);
    public static final Item field_222112_pR = register("sweet_berries", 64);
    public static final Item field_151082_bd = register("beef", 64);
    public static final Item field_151083_be = register("cooked_beef", 64);
    public static final Item field_151147_al = register("porkchop", 64);
    public static final Item field_151157_am = register("cooked_porkchop", 64);
    public static final Item field_151076_bf = register("chicken", 64);
    public static final Item field_151077_bg = register("cooked_chicken", 64);
    public static final Item field_179561_bm = register("mutton", 64);
    public static final Item field_179557_bn = register("cooked_mutton", 64);
    public static final Item field_179558_bo = register("rabbit", 64);
    public static final Item field_179559_bp = register("cooked_rabbit", 64);
    public static final Item field_196086_aW = register("cod", 64);
    public static final Item field_196087_aX = register("salmon", 64);
    public static final Item field_196102_ba = register("cooked_cod", 64);
    public static final Item field_196104_bb = register("cooked_salmon", 64);
    public static final Item field_151078_bh = register("rotten_flesh", 64);

    private static Item register(String key, int maxStackSize) {
        return register(key, new Item(new Item.Properties().func_200917_a(maxStackSize)));
    }

    private static Item register(String key, Item item) {
        ForgeRegistries.ITEMS.register(item.setRegistryName(new ResourceLocation(key)));
        return item;
    }
}
