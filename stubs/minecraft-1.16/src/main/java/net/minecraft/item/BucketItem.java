// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a bucket holding a fluid.
package net.minecraft.item;

import java.util.function.Supplier;

import net.minecraft.fluid.Fluid;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> supplier, Properties properties) {
        super(properties);
        this.fluidSupplier = supplier;
    }

    public Fluid getFluid() {
        return fluidSupplier.get();
    }
}
