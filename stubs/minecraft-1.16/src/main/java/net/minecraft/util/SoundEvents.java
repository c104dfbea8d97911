// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the vanilla sounds the mod names.
package net.minecraft.util;

/**
 * register here only builds the sound, while the game's also enters it in the sound registry.
 */
public class SoundEvents {
    public static final SoundEvent field_187538_aa = register("entity.chicken.step");
    public static final SoundEvent field_187660_W = register("entity.chicken.ambient");
    public static final SoundEvent field_187665_Y = register("entity.chicken.egg");
    public static final SoundEvent field_187537_bA = register("entity.generic.eat");
    public static final SoundEvent field_187664_bz = register("entity.generic.drink");
    public static final SoundEvent field_187624_K = register("item.bucket.empty");
    public static final SoundEvent field_187630_M = register("item.bucket.fill");
    public static final SoundEvent field_187909_gi = register("ui.button.click");

    private static SoundEvent register(String key) {
        return new SoundEvent(new ResourceLocation(key));
    }
}
