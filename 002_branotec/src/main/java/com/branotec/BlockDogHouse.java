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
 * Dog House — a furniture/shelter block for tamed wolves.
 *
 * Design: 2 blocks wide, 2 blocks tall outline; the collision shape is a floor,
 * three 1px walls and a roof, leaving the facing side open as the door.
 *
 * Feature: right-clicking an occupied house expels its registered wolf out the door.
 */
public class BlockDogHouse extends Block {

    /**
     * The door side; it is set at placement and defaults to NORTH.
     */
    public static final DirectionProperty FACING = BlockStateProperties.field_208157_J;

    // 2 blocks wide, 2 blocks tall outer shape
    private static final VoxelShape DOGHOUSE_AABB =
            Block.func_208617_a(-8.0, 0.0, -8.0, 24.0, 32.0, 24.0);

    // Hollow-north: walls + roof + floor, leaving the north side open as the door
    // Walls: 1px thick
    // Floor: full solid at y[0-1] = 1px thick
    private static final VoxelShape HOLLOW_NORTH = VoxelShapes.func_216384_a(
            // Floor: full
            Block.func_208617_a(-8.0, 0.0, -8.0, 24.0, 1.0, 24.0),
            // Back wall (solid): z[23-24]
            Block.func_208617_a(-8.0, 1.0, 23.0, 24.0, 24.0, 24.0),
            // Right side wall: x[23-24]
            Block.func_208617_a(23.0, 1.0, -8.0, 24.0, 24.0, 23.0),
            // Left side wall: x[-8 to -7]
            Block.func_208617_a(-8.0, 1.0, -8.0, -7.0, 24.0, 23.0),
            // Roof: full
            Block.func_208617_a(-10.0, 24.0, -10.0, 26.0, 30.0, 26.0)
    );

    // Hollow-south: walls + roof + floor, leaving the south side open as the door
    private static final VoxelShape HOLLOW_SOUTH = VoxelShapes.func_216384_a(
            Block.func_208617_a(-8.0, 0.0, -8.0, 24.0, 1.0, 24.0),
            Block.func_208617_a(-8.0, 1.0, -8.0, 24.0, 24.0, -7.0),  // Back wall (solid)
            Block.func_208617_a(23.0, 1.0, -7.0, 24.0, 24.0, 24.0),  // Right
            Block.func_208617_a(-8.0, 1.0, -7.0, -7.0, 24.0, 24.0),  // Left
            Block.func_208617_a(-10.0, 24.0, -10.0, 26.0, 30.0, 26.0) // Roof
    );

    // Hollow-east: east-facing door
    private static final VoxelShape HOLLOW_EAST = VoxelShapes.func_216384_a(
            Block.func_208617_a(-8.0, 0.0, -8.0, 24.0, 1.0, 24.0),
            Block.func_208617_a(-7.0, 1.0, -8.0, 24.0, 24.0, -7.0),  // North wall
            Block.func_208617_a(-7.0, 1.0, 23.0, 24.0, 24.0, 24.0),  // South wall
            Block.func_208617_a(-8.0, 1.0, -8.0, -7.0, 24.0, 24.0),  // West back wall (solid)
            Block.func_208617_a(-10.0, 24.0, -10.0, 26.0, 30.0, 26.0)
    );

    // Hollow-west: west-facing door
    private static final VoxelShape HOLLOW_WEST = VoxelShapes.func_216384_a(
            Block.func_208617_a(-8.0, 0.0, -8.0, 24.0, 1.0, 24.0),
            Block.func_208617_a(-8.0, 1.0, -8.0, 23.0, 24.0, -7.0),  // North wall
            Block.func_208617_a(-8.0, 1.0, 23.0, 23.0, 24.0, 24.0),  // South wall
            Block.func_208617_a(23.0, 1.0, -8.0, 24.0, 24.0, 24.0),  // East back wall (solid)
            Block.func_208617_a(-10.0, 24.0, -10.0, 26.0, 30.0, 26.0)
    );

    public BlockDogHouse(String name) {
        super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d)
                .func_226896_b_());
        this.func_180632_j(this.field_176227_L.func_177621_b().func_206870_a(FACING, Direction.NORTH));
    }

    @Override
    protected void func_206840_a(StateContainer.Builder<Block, BlockState> builder) {
        builder.func_206894_a(FACING);
    }

    @Override
    public BlockState func_196258_a(BlockItemUseContext context) {
        // Same placement rule as the dog bed.
        return this.func_176223_P().func_206870_a(FACING, context.func_195992_f().func_176734_d());
    }

    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Override
    public TileEntity createTileEntity(BlockState state, IBlockReader worldIn) {
        return new TileEntityDogHouse();
    }

    // ── Shapes (entities collide with walls only) ──

    @Override
    public VoxelShape func_220053_a(BlockState state, IBlockReader worldIn, BlockPos pos,
                                     ISelectionContext context) {
        // -8 to 24 sixteenths spans 32, two blocks, reaching half a block past the cell on every
        // horizontal side; 32 high is two blocks.
        return DOGHOUSE_AABB;
    }

    // The outline shape is the full box so the house can be targeted from any side;
    // the collision shape is hollow so entities can walk in through the door.
    @Override
    public VoxelShape func_220071_b(BlockState state, IBlockReader worldIn, BlockPos pos,
                                    ISelectionContext context) {
        // The walls reach 24 sixteenths (1.5 blocks), and the roof from 24 to 30 overhangs by 2
        // sixteenths on each side. Any facing other than SOUTH, EAST or WEST gets the north shape.
        Direction facing = state.func_177229_b(FACING);
        switch (facing) {
            case SOUTH: return HOLLOW_SOUTH;
            case EAST:  return HOLLOW_EAST;
            case WEST:  return HOLLOW_WEST;
            default:    return HOLLOW_NORTH;
        }
    }

    // ── Interaction: right-click an occupied house to expel its wolf ──

    @Override
    public ActionResultType func_225533_a_(BlockState state, World worldIn, BlockPos pos,
                                           PlayerEntity playerIn, Hand hand, BlockRayTraceResult hit) {
        if (!worldIn.field_72995_K) {
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityDogHouse) {
                TileEntityDogHouse house = (TileEntityDogHouse) te;

                // Only an occupied house reacts; an empty one passes the click.
                if (house.isOccupied()) {
                    UUID ownerId = house.getOwnerWolfId();
                    // Searches 4.0 around the cell, wider than the bed's 2.0, because the house
                    // itself reaches past its cell.
                    if (ownerId != null) {
                        // Find the registered dog
                        List<WolfEntity> wolves = worldIn.func_217357_a(WolfEntity.class,
                                new AxisAlignedBB(pos).func_186662_g(4.0));
                        for (WolfEntity wolf : wolves) {
                            // The first wolf with the registered UUID is expelled; other wolves in
                            // the box are untouched.
                            if (ownerId.equals(wolf.func_110124_au())) {
                                // Expel the dog out the front door
                                wolf.func_233687_w_(false);
                                wolf.func_184224_h(false); // out of the house, no longer protected (also when no goal survived a reload)
                                // Occupancy is cleared as soon as the registered wolf is found,
                                // before it is moved.
                                house.setOccupied(false);

                                // Teleport dog 1.5 blocks in front of the door
                                Direction facing = state.func_177229_b(FACING);
                                // The outline reaches 1.0 block from the cell centre, so 1.5
                                // places the wolf half a block outside the door. E.g. a house at x
                                // = 10 with an offset of 1 on this axis gives outX = 10 + 0.5 +
                                // 1.5 = 12.0.
                                double outX = pos.func_177958_n() + 0.5 + facing.func_82601_c() * 1.5;
                                double outZ = pos.func_177952_p() + 0.5 + facing.func_82599_e() * 1.5;
                                if (facing.func_176740_k() == Direction.Axis.X) {
                                    outZ = pos.func_177952_p() + 0.5 + facing.func_82599_e() * 1.5;
                                } else {
                                    outX = pos.func_177958_n() + 0.5 + facing.func_82601_c() * 1.5;
                                }
                                // Y stays at the house's base level.
                                wolf.func_70107_b(outX, pos.func_177956_o(), outZ);

                                wolf.func_70661_as().func_75499_g();  // Stop current AI path

                                return ActionResultType.SUCCESS;
                            }
                        }
                    }
                }
            }
        }
        // The client side, and any click without an occupied house and a matching wolf, pass the
        // click on.
        return ActionResultType.PASS;
    }

    public void neighborChanged(BlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
        // Only looks up the house when it rains or at night; nothing is changed yet
        if (!worldIn.field_72995_K && (worldIn.func_72896_J() || !worldIn.func_72935_r())) {
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityDogHouse) {
                TileEntityDogHouse house = (TileEntityDogHouse) te;
            }
        }
    }
}
