// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the context of placing a block: the clicked block if replaceable, else the one next to the clicked face.
package net.minecraft.item;

import net.minecraft.util.math.BlockPos;

public class BlockItemUseContext extends ItemUseContext {
    private final BlockPos offsetPos;
    protected boolean replaceClicked;

    public BlockItemUseContext(ItemUseContext context) {
        super(context.func_195991_k(), context.getPlayer(), context.getHand(), context.getItem(), context.rayTraceResult);
        this.offsetPos = rayTraceResult.getPos().func_177972_a(rayTraceResult.getFace());
        // Only the material decides here; the game asks the block state, given this context.
        this.replaceClicked = func_195991_k().func_180495_p(rayTraceResult.getPos()).getMaterial().isReplaceable();
    }

    @Override
    public BlockPos func_195995_a() {
        return replaceClicked ? super.func_195995_a() : offsetPos;
    }

    public boolean canPlace() {
        return replaceClicked || func_195991_k().func_180495_p(func_195995_a()).getMaterial().isReplaceable();
    }
}
