// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the game's registries.
package net.minecraftforge.registries;

import java.util.Objects;

import net.minecraft.block.*;
import net.minecraft.entity.EntityType;
import net.minecraft.fluid.Fluid;
import net.minecraft.inventory.container.ContainerType;
import net.minecraft.item.*;
import net.minecraft.potion.*;
import net.minecraft.tileentity.TileEntityType;

public class ForgeRegistries {
    public static final IForgeRegistry<Block> BLOCKS = new ForgeRegistry<>("block", "air");
    /**
     * No default, so an unknown fluid gives null here, whereas Forge's fluid registry falls back
     * to empty.
     */
    public static final IForgeRegistry<Fluid> FLUIDS = new ForgeRegistry<>("fluid", null);
    public static final IForgeRegistry<Item> ITEMS = new ForgeRegistry<>("item", "air");
    public static final IForgeRegistry<Effect> POTIONS = new ForgeRegistry<>("mob_effect", null);
    public static final IForgeRegistry<EntityType<?>> ENTITIES = new ForgeRegistry<>("entity_type", "pig");
    public static final IForgeRegistry<TileEntityType<?>> TILE_ENTITIES = new ForgeRegistry<>("block_entity_type", null);
    public static final IForgeRegistry<ContainerType<?>> CONTAINERS = new ForgeRegistry<>("menu", null);

    static {
        // Bootstrap: the vanilla holders register their entries when first loaded.
        Objects.hash(Blocks.AIR, Items.field_190931_a, EntityType.field_200795_i, Effects.field_76421_d);
    }
}
