/*
 * Defines the chicken feeder block, which carries a 0–4 LEVEL blockstate and opens a container
 * screen backed by its tile entity. Right-clicking on the server opens the TileEntityChickenFeeder
 * GUI. Other code calls updateVisual to write a new LEVEL into the block's state.
 */
package com.branotec;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

/**
 * Chicken Feeder — opens a container UI; the LEVEL property shows how full it is.
 */
public class BlockChickenFeeder extends Block {

    /**
     * LEVEL is limited to 0..4. A value outside that range passed to updateVisual makes the state
     * lookup throw instead of clamping.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.func_177719_a("level", 0, 4);

    /**
     * The outline is 10×3×10 pixels centred on the block, from 3 to 13 on x and z and 0 to 3 on y.
     */
    private static final VoxelShape FEEDER_AABB = Block.func_208617_a(3.0, 0.0, 3.0, 13.0, 3.0, 13.0);

    public BlockChickenFeeder(String name) {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d)
                .func_226896_b_());
        // New feeders start empty at LEVEL 0.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(LEVEL, 0));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(LEVEL);
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader world) {
        return new TileEntityChickenFeeder();
    }

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos,
                                          PlayerEntity playerIn, Hand hand, BlockRayTraceResult hit) {
        // The GUI is opened only on the logical server, and only when the player is a
        // ServerPlayerEntity as NetworkHooks requires. The client does nothing here.
        if (!worldIn.field_72995_K && playerIn instanceof ServerPlayerEntity) {
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityChickenFeeder) {
                // The tile entity is the container provider, and pos is written into the open
                // packet so the client can find the same feeder.
                NetworkHooks.openGui((ServerPlayerEntity) playerIn, (TileEntityChickenFeeder) te, pos);
            }
        }
        // SUCCESS is returned on both sides, so the click is consumed even when no tile entity is
        // present.
        return ActionResultType.SUCCESS;
    }

    public void updateVisual(World world, BlockPos pos, int level) {
        // The block is checked first because LEVEL exists only on this block's states. If another
        // block has replaced the feeder, the state is left untouched rather than having LEVEL set
        // on it.
        if (world.func_180495_p(pos).func_177230_c() == this) {
            // Flag 3 both triggers a block update and sends the change to clients.
            world.func_180501_a(pos, world.func_180495_p(pos).func_206870_a(LEVEL, level), 3);
        }
    }

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos, ISelectionContext context) {
        return FEEDER_AABB;
    }
}
