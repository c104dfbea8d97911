// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a fluid.
package net.minecraft.world.level.material;

import net.minecraft.world.item.Item;

public abstract class Fluid {
    public abstract Item getBucket();
}
