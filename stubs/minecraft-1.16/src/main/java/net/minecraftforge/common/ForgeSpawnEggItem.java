// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a spawn egg for a mod entity type (given as a supplier, so it can be made before the type is registered).
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.entity.EntityType;
import net.minecraft.entity.MobEntity;
import net.minecraft.item.Item;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends MobEntity>> typeSupplier;
    private final int primaryColor;
    private final int secondaryColor;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends MobEntity>> type, int primaryColor, int secondaryColor, Item.Properties properties) {
        super(properties);
        this.typeSupplier = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    public EntityType<?> getType() {
        return typeSupplier.get();
    }

    public int getColor(int tintIndex) {
        return tintIndex == 0 ? primaryColor : secondaryColor;
    }
}
