package com.branotec;

import java.util.List;
import java.util.UUID;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.World;

/**
 * Dog Bed block.
 * Right-clicking the bed makes its registered wolf stand up if it is sitting nearby.
 */
public class BlockDogBed extends Block {

    /**
     * FACING takes only horizontal directions and defaults to NORTH.
     */
    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;

    // Flat bed shape — 1x1 block, low profile
    private static final VoxelShape BED_AABB = VoxelShapes.func_197873_a(0.0, 0.0, 0.0, 1.0, 0.3, 1.0);

    public BlockDogBed(String name) {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151580_n)
                .func_226896_b_());
        // Beds start facing north until placement overrides it.
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // The bed is given the opposite of the player's horizontal facing, so it faces back toward
        // the player who placed it.
        return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader worldIn) {
        return new TileEntityDogBed();
    }

    // ── Collision shapes ───────────────────────────────────

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos,
                                     ISelectionContext context) {
        return BED_AABB;
    }

    /**
     * Collision matches the outline, so entities stand on the 0.3-block-high top surface.
     */
    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos,
                                    ISelectionContext context) {
        return BED_AABB;
    }

    // ── Right-click interaction ────────────────────────────

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos,
                                           PlayerEntity playerIn, Hand hand, BlockRayTraceResult hit) {
        // Only the logical server acts. On the client the method always returns PASS.
        if (!worldIn.field_72995_K) {
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityDogBed) {
                TileEntityDogBed bed = (TileEntityDogBed) te;

                // Check if the bed's wolf is nearby
                UUID ownerId = bed.getOwnerWolfId();
                if (ownerId != null) {
                    // Growing the bed's unit box by 2 on every side searches a 5×5×5 block region
                    // centred on the bed.
                    List<WolfEntity> wolves = worldIn.func_217357_a(WolfEntity.class,
                            new AxisAlignedBB(pos).func_186662_g(2.0));

                    // If the bed's wolf is here and sitting, make it stand up
                    for (WolfEntity wolf : wolves) {
                        // Wolves are matched by UUID, so other wolves in range are ignored even if
                        // they match the state check.
                        if (ownerId.equals(wolf.func_110124_au())) {
                            // The setter on the next line runs only for the matching wolf in range
                            // and only when this check returns true.
                            if (wolf.func_233685_eM_()) {
                                // Wolf is on bed — make it get off
                                wolf.func_233687_w_(false);
                                // Returning as soon as the wolf is handled stops the scan, since a
                                // UUID matches at most one wolf.
                                return ActionResultType.SUCCESS;
                            }
                        }
                    }
                }
            }
        }
        return ActionResultType.PASS;
    }
}
