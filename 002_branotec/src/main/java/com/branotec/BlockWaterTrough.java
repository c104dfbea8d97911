/*
 * Defines a water trough block that keeps its water in a TileEntityWaterTrough and shows it as a
 * LEVEL from 0 to 4, beside a FACING and a pairing TYPE. Placement and side-axis neighbor updates
 * pick SINGLE, LEFT or RIGHT through getTroughType, isConnectable and isAlreadyPaired, under the
 * same rules as the food trough. Using it with one of two items moves 1000 units of water into or
 * out of the tile entity, and updateFillVisual scales the tile entity's percentage into LEVEL.
 */
package com.branotec;

import javax.annotation.Nonnull;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.BlockItemUseContext;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.state.DirectionProperty;
import net.minecraft.state.EnumProperty;
import net.minecraft.state.IntegerProperty;
import net.minecraft.state.StateContainer;
import net.minecraft.state.properties.BlockStateProperties;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.Direction;
import net.minecraft.util.Hand;
import net.minecraft.util.IStringSerializable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.ISelectionContext;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.world.IBlockReader;
import net.minecraft.world.IWorld;
import net.minecraft.world.World;

public class BlockWaterTrough extends Block {

    private static final VoxelShape TROUGH_AABB = Block.func_208617_a(0.0D, 0.0D, 0.0D, 16.0D, 6.0D, 16.0D);

    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;
    /**
     * Five steps, 0 to 4, filled in by updateFillVisual from the percentage the tile entity
     * reports.
     */
    public static final IntegerProperty LEVEL = IntegerProperty.func_177719_a("level", 0, 4);
    public static final EnumProperty<TroughType> TYPE = EnumProperty.func_177709_a("type", TroughType.class);

    public enum TroughType implements IStringSerializable {
        SINGLE("single"),
        LEFT("left"),
        RIGHT("right");

        private final String name;
        TroughType(String name) { this.name = name; }
        @Override public String func_176610_l() { return name; }
    }

    public BlockWaterTrough(String name) {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d)
            .func_226896_b_());
        // A fresh trough starts empty and SINGLE until func_196258_a sets FACING and TYPE.
        this.func_180632_j(this.field_176227_L.func_177621_b()
            .func_206870_a(FACING, Direction.NORTH)
            .func_206870_a(LEVEL, 0)
            .func_206870_a(TYPE, TroughType.SINGLE));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        // LEVEL, FACING and TYPE must all be listed here for any state that uses them to be valid.
        builder.func_206894_a(FACING, LEVEL, TYPE);
    }

    @Nonnull
    @Override
    public BlockState func_196258_a(@Nonnull BlockItemUseContext context) {
        // The stored facing is also the one getTroughType compares neighbors against, so only
        // same-facing troughs pair.
        Direction facing = context.func_195992_f().func_176734_d();
        BlockPos pos = context.func_195995_a();
        World world = context.func_195991_k();
        
        TroughType type = getTroughType(world, pos, facing);
        
        return this.func_176223_P()
                .func_206870_a(FACING, facing)
                .func_206870_a(TYPE, type);
    }
    
    @Nonnull
    @Override
    public BlockState func_196271_a(BlockState stateIn, @Nonnull Direction facing, @Nonnull BlockState facingState, 
            @Nonnull IWorld worldIn, @Nonnull BlockPos currentPos, @Nonnull BlockPos facingPos) {
        
        Direction blockFacing = stateIn.func_177229_b(FACING);
        
        // Only a change on the axis of the stored facing's right direction, per func_176740_k(),
        // recomputes TYPE; LEVEL is never touched on this path.
        if (facing.func_176740_k() != blockFacing.func_176746_e()
                .func_176740_k()) {
            return stateIn;
        }
        
        return stateIn.func_206870_a(TYPE, getTroughType(worldIn, currentPos, blockFacing));
    }
    
    /**
     * For example, leftDir holds a same-facing trough whose TYPE is LEFT, so isAlreadyPaired is
     * false and this one becomes RIGHT. Had it been RIGHT, the left side is rejected and rightDir
     * decides between LEFT and SINGLE.
     */
    private TroughType getTroughType(@Nonnull IBlockReader world, @Nonnull BlockPos pos, @Nonnull Direction facing) {
        Direction leftDir = facing.func_176735_f();
        Direction rightDir = facing.func_176746_e();
        
        BlockState leftState = world.func_180495_p(pos.func_177972_a(leftDir));
        BlockState rightState = world.func_180495_p(pos.func_177972_a(rightDir));
        
        boolean canConnectLeft = isConnectable(leftState, facing) && !isAlreadyPaired(world, pos.func_177972_a(leftDir), facing, true);
        boolean canConnectRight = isConnectable(rightState, facing) && !isAlreadyPaired(world, pos.func_177972_a(rightDir), facing, false);

        if (canConnectLeft) return TroughType.RIGHT;
        if (canConnectRight) return TroughType.LEFT;
        return TroughType.SINGLE;
    }

    private boolean isConnectable(@Nonnull BlockState state, @Nonnull Direction facing) {
        // The comparison is with this block instance, so food troughs and water troughs never pair
        // with each other.
        return state.func_177230_c() == this && state.func_177229_b(FACING) == facing;
    }

    /**
     * Treats a left neighbor that is already RIGHT, or a right neighbor that is already LEFT, as
     * taken; SINGLE counts as free on either side.
     */
    private boolean isAlreadyPaired(@Nonnull IBlockReader world, @Nonnull BlockPos pos, @Nonnull Direction facing, boolean weAreCheckingLeftNeighbor) {
        BlockState state = world.func_180495_p(pos);
        if (!isConnectable(state, facing)) return false;

        TroughType type = state.func_177229_b(TYPE);
        
        if (weAreCheckingLeftNeighbor) {
            return type == TroughType.RIGHT;
        } else {
            return type == TroughType.LEFT;
        }
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader worldIn) {
        return new TileEntityWaterTrough();
    }

    @Nonnull
    public ActionResultType func_225533_a_(@Nonnull BlockState state, @Nonnull World worldIn,
            @Nonnull BlockPos pos, @Nonnull PlayerEntity playerIn, @Nonnull Hand hand,
            @Nonnull BlockRayTraceResult hit) {
        // All changes happen only where field_72995_K is false. SUCCESS is returned on every path,
        // including when the tile entity is missing or no branch applies.
        if (!worldIn.field_72995_K) {
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityWaterTrough) {
                TileEntityWaterTrough trough = (TileEntityWaterTrough) te;
                ItemStack held = playerIn.func_184586_b(hand);
                // Holding Items.field_151131_as adds 1000 when isFull() is false. The whole held
                // stack is then replaced by a single Items.field_151133_ar stack, for every
                // player.
                if (held.func_77973_b() == Items.field_151131_as) {
                    if (!trough.isFull()) {
                        trough.addWater(1000);
                        playerIn.func_184611_a(hand,
                            new ItemStack(Items.field_151133_ar));
                        return ActionResultType.SUCCESS;
                    }
                } else if (held.func_77973_b() == Items.field_151133_ar) {
                    // Needs at least 1000 stored, so a trough holding 999 gives nothing back;
                    // exactly 1000 is removed per use.
                    if (trough.getWaterLevel() >= 1000) {
                        trough.removeWater(1000);
                        held.func_190918_g(1); // fill only one bucket out of a stack
                        // The Items.field_151131_as result goes into the emptied hand, else into
                        // the inventory through func_70441_a, else to func_71019_a when that
                        // returns false.
                        if (held.func_190926_b()) {
                            playerIn.func_184611_a(hand, new ItemStack(Items.field_151131_as));
                        } else if (!playerIn.field_71071_by.func_70441_a(new ItemStack(Items.field_151131_as))) {
                            playerIn.func_71019_a(new ItemStack(Items.field_151131_as), false);
                        }
                        return ActionResultType.SUCCESS;
                    }
                }
            }
        }
        return ActionResultType.SUCCESS;
    }

    public void updateFillVisual(World world, BlockPos pos) {
        TileEntity te = world.func_175625_s(pos);
        if (te instanceof TileEntityWaterTrough) {
            TileEntityWaterTrough trough = (TileEntityWaterTrough) te;
            // Truncates, then clamps: 0.6 gives 2.4 and so 2, 1.0 gives 4, and 1.3 would give 5
            // and is clamped to 4.
            int level = (int) (trough.getWaterPercentage() * 4);
            level = Math.max(0, Math.min(4, level));
            BlockState current = world.func_180495_p(pos);
            // Skips the write when LEVEL already matches, so repeated calls at the same level
            // change nothing.
            if (current.func_177229_b(LEVEL) != level) {
                world.func_180501_a(pos,
                    current.func_206870_a(LEVEL, level),
                    3);
            }
        }
    }

    @Nonnull
    @Override
    public VoxelShape func_220053_a(@Nonnull BlockState state, @Nonnull IBlockReader worldIn,
            @Nonnull BlockPos pos, @Nonnull ISelectionContext context) {
        return TROUGH_AABB;
    }
}
