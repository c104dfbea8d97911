// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the block of a fluid.
package net.minecraft.block;

import java.util.function.Supplier;

import net.minecraft.fluid.FlowingFluid;
import net.minecraft.state.*;

public class FlowingFluidBlock extends Block {
    public static final IntegerProperty LEVEL = IntegerProperty.func_177719_a("level", 0, 15);
    private final Supplier<? extends FlowingFluid> supplier;

    public FlowingFluidBlock(Supplier<? extends FlowingFluid> supplier, AbstractBlock.Properties properties) {
        super(properties);
        this.supplier = supplier;
        func_180632_j(field_176227_L.func_177621_b().func_206870_a(LEVEL, 0));
    }

    public FlowingFluid getFluid() {
        return supplier.get();
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(LEVEL);
    }
}
