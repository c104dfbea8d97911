// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a spawn egg.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class SpawnEggItem extends Item {
    @Nullable private final EntityType<? extends Mob> defaultType;
    private final int backgroundColor, highlightColor;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.defaultType = defaultType;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    public int getColor(int tintIndex) { return tintIndex == 0 ? backgroundColor : highlightColor; }

    public EntityType<?> getType(ItemStack stack) { return defaultType; }
}
