// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: a spawn egg whose entity type comes from a supplier (a RegistryObject).
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;

public class ForgeSpawnEggItem extends SpawnEggItem {
    private final Supplier<? extends EntityType<? extends Mob>> typeSupplier;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends Mob>> type, int backgroundColor, int highlightColor, Properties props) {
        super(null, backgroundColor, highlightColor, props);
        this.typeSupplier = type;
    }

    @Override public EntityType<?> getType(ItemStack stack) { return typeSupplier.get(); }
}
