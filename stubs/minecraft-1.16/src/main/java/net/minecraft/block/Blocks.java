// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: vanilla blocks the host needs.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block AIR = register("air", new Block(AbstractBlock.Properties.func_200945_a(Material.AIR).func_200942_a().func_222380_e()));
    /** The stand-in world is flat: stone below y=0. */
    public static final Block STONE = register("stone", new Block(AbstractBlock.Properties.func_200945_a(Material.ROCK).func_200943_b(1.5F)));

    private static Block register(String key, Block block) {
        ForgeRegistries.BLOCKS.register(block.setRegistryName(new ResourceLocation(key)));
        return block;
    }
}
