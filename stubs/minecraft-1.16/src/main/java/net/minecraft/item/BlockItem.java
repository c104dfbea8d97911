// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the item of a block; using it places the block.
package net.minecraft.item;

import net.minecraft.block.*;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * This constructor adds the block to the block-to-item map itself; in the game that link is made
 * when the item is registered.
 */
public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
        BLOCK_TO_ITEM.put(block, this);
    }

    public Block getBlock() {
        return block;
    }

    @Override
    public ActionResultType onItemUse(ItemUseContext context) {
        return tryPlace(new BlockItemUseContext(context));
    }

    public ActionResultType tryPlace(BlockItemUseContext context) {
        if (!context.canPlace()) return ActionResultType.FAIL;
        BlockState state = block.func_196258_a(context);
        World world = context.func_195991_k();
        BlockPos pos = context.func_195995_a();
        if (state == null || !world.func_180501_a(pos, state, 11)) return ActionResultType.FAIL;
        BlockState placed = world.func_180495_p(pos);
        if (placed.func_177230_c() == block) block.onBlockPlacedBy(world, pos, placed, context.getPlayer(), context.getItem());
        PlayerEntity player = context.getPlayer();
        // Unlike the game's version, this stub plays no placing sound and gives no advancement
        // progress before the stack is shrunk.
        if (player == null || !player.abilities.isCreativeMode) context.getItem().func_190918_g(1);
        return ActionResultType.func_233537_a_(world.field_72995_K);
    }
}
