// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: loads the vanilla registries' contents.
package net.minecraft.server;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

public class Bootstrap {
    private static volatile boolean isBootstrapped;

    public static void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        // This stub only reads these fields so that their classes initialise.
        Object[] init = {SoundEvents.CHICKEN_STEP, MobEffects.MOVEMENT_SLOWDOWN, Blocks.AIR, Attributes.MAX_HEALTH,
                EntityType.CHICKEN, Items.AIR, ParticleTypes.HEART, ForgeRegistries.FLUID_TYPES};
    }
}
