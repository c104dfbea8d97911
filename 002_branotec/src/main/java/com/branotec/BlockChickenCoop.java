/*
 * A coop block whose state records a displayed egg count from 0 to 12, the direction of its open
 * side, and whether each horizontal neighbour is another coop. Placement and every neighbour
 * change recompute the four side flags through updateConnections. The outline is a plain solid
 * box, while the collision shape is a roofed shell hollowed out toward the facing side. A
 * TileEntityChickenCoop behind each block holds the eggs, fertility, incubation timer and resident
 * chicken. A server-side click reads these to report incubation, hands out the eggs, releases the
 * resident chicken and resets the displayed egg count.
 */
package com.branotec;

import java.util.Objects;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.material.Material;
import net.minecraft.state.IntegerProperty;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Direction;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.shapes.IBooleanFunction;
import net.minecraft.util.math.shapes.VoxelShape;
import net.minecraft.util.math.shapes.VoxelShapes;

/**
 * Chicken Coop Block Houses a chicken and collects its eggs
 * Visual: eggs appear inside
 */
public class BlockChickenCoop extends Block {
    
    // Property to track number of eggs
    public static final IntegerProperty EGGS = IntegerProperty.func_177719_a("eggs", 0, 12);
    /**
     * FACING names the open side: getStateForPlacement sets it, and the collision shape cuts its
     * opening on that side.
     */
    public static final net.minecraft.state.DirectionProperty FACING = net.minecraft.state.properties.BlockStateProperties.field_208157_J;
    
    // Hitbox/Shape (full width, 14/16 height)
    private static final VoxelShape COOP_AABB = Block.func_208617_a(0, 0, 0, 16, 14, 16);
    
    // Sides
    public static final net.minecraft.state.BooleanProperty NORTH = net.minecraft.state.properties.BlockStateProperties.field_208151_D;
    /**
     * A side flag is true only while the neighbouring block in that direction is this same block;
     * updateConnections keeps all four current.
     */
    public static final net.minecraft.state.BooleanProperty SOUTH = net.minecraft.state.properties.BlockStateProperties.field_208153_F;
    public static final net.minecraft.state.BooleanProperty EAST = net.minecraft.state.properties.BlockStateProperties.field_208152_E;
    public static final net.minecraft.state.BooleanProperty WEST = net.minecraft.state.properties.BlockStateProperties.field_208154_G;
    
    @SuppressWarnings("null") // Forge API methods return nullable but are safe when properly initialized
    public BlockChickenCoop(String name) {
        // Non-solid, so faces of neighbouring blocks are not culled against this partial shape.
        super(AbstractBlock.Properties.func_200945_a(Material.field_151575_d)
            .func_226896_b_());
        // Default state: no eggs, open to the north, and no connected sides.
        func_180632_j(field_176227_L.func_177621_b()
        .func_206870_a(EGGS, 0)
        .func_206870_a(FACING, Direction.NORTH)
        .func_206870_a(NORTH, false)
        .func_206870_a(SOUTH, false)
        .func_206870_a(EAST, false)
        .func_206870_a(WEST, false));
    }
    
    @Override
    protected void func_206840_a(net.minecraft.state.StateContainer.Builder<Block, BlockState> builder) {
        // Every property set anywhere in this class must be listed here, since with(...) on an
        // unregistered property throws.
        builder.func_206894_a(EGGS, FACING, NORTH, SOUTH, EAST, WEST);
    }

    @Override
    @Nullable
    @SuppressWarnings("null")
    public BlockState func_196258_a(net.minecraft.item.BlockItemUseContext context) {
        // The open side faces back toward the placing player, so a player looking north places a
        // coop that is open to the south.
        Direction facing = context.func_195992_f().func_176734_d();
        BlockState state = this.func_176223_P().func_206870_a(FACING, facing).func_206870_a(EGGS, 0);
        
        net.minecraft.world.World world = context.func_195991_k();
        BlockPos pos = context.func_195995_a();
        // Side flags are computed at placement, so a coop set beside existing coops connects at
        // once, before any neighbour update reaches it.
        state = updateConnections(world, pos, state);
        return state;
    }
    
    @SuppressWarnings("null")
    @Override
    public @Nonnull BlockState func_196271_a(@Nonnull BlockState state, @Nonnull Direction facing, @Nonnull BlockState facingState, @Nonnull net.minecraft.world.IWorld world, @Nonnull BlockPos currentPos, @Nonnull BlockPos facingPos) {
        // Runs on any neighbour change and recomputes all four flags rather than only the changed
        // side, so breaking a coop to the east turns EAST back to false.
        return updateConnections(world, currentPos, state);
    }
    
    /**
     * Looks at the blocks to the north, south, east and west of pos; with coops only to the north
     * and west, NORTH and WEST become true and the other two false. Blocks above and below never
     * affect the flags.
     */
    @Nonnull
    @SuppressWarnings("null")
    private BlockState updateConnections(net.minecraft.world.IBlockReader world, BlockPos pos, BlockState state) {
        state = state.func_206870_a(Objects.requireNonNull(NORTH), isCoop(world, pos.func_177978_c()));
        state = state.func_206870_a(Objects.requireNonNull(SOUTH), isCoop(world, pos.func_177968_d()));
        state = state.func_206870_a(Objects.requireNonNull(EAST), isCoop(world, pos.func_177974_f()));
        state = state.func_206870_a(Objects.requireNonNull(WEST), isCoop(world, pos.func_177976_e()));
        return Objects.requireNonNull(state);
    }

    private boolean isCoop(net.minecraft.world.IBlockReader world, BlockPos pos) {
        // Compares block instances, so only this exact coop block counts as a neighbour; air or
        // any other block gives false.
        return world.func_180495_p(pos).func_177230_c() == this;
    }
    
    @Nonnull
    @Override
    public VoxelShape func_220053_a(@Nonnull BlockState state, @Nonnull net.minecraft.world.IBlockReader worldIn, @Nonnull BlockPos pos, @Nonnull net.minecraft.util.math.shapes.ISelectionContext context) {
        // The outline and selection box is the solid 16x14x16 pixel cuboid, without the roof
        // overhang or the hollow used for collision.
        return COOP_AABB;
    }
    
    @SuppressWarnings("null") // Voxel shape methods are safe when constructed properly
    @Nonnull
    @Override
    public VoxelShape func_220071_b(@Nonnull BlockState state, @Nonnull net.minecraft.world.IBlockReader worldIn, @Nonnull BlockPos pos, @Nonnull net.minecraft.util.math.shapes.ISelectionContext context) {
        Direction facing = state.func_177229_b(Objects.requireNonNull(FACING));
        
        // Hollow interior, open on the facing side
        VoxelShape inner;
        // Each inner box leaves a one-pixel wall on three sides and reaches the block edge on the
        // facing side, so removing it opens that face; the floor stays 1.25 pixels thick and the
        // cut rises to the roof at 14.
        switch (facing) {
            case SOUTH: inner = Block.func_208617_a(1, 1.25, 1, 15, 14, 16); break;
            case WEST: inner = Block.func_208617_a(0, 1.25, 1, 15, 14, 15); break;
            case EAST: inner = Block.func_208617_a(1, 1.25, 1, 16, 14, 15); break;
            // NORTH, and any other value, uses the box that reaches z = 0, which is the north
            // face.
            default: inner = Block.func_208617_a(1, 1.25, 0, 15, 14, 15); break;
        }
        
        // Walls area
        // Base: 0,0,0 - 16,14,16
        // Roof: -1, 14, -1 - 17, 16, 17
        
        // Combine base with overhanging roof
        VoxelShape base = Objects.requireNonNull(Block.func_208617_a(0, 0, 0, 16, 14, 16));
        // The roof slab spans -1 to 17 on x and z, one pixel beyond the block on every side, and
        // sits on top of the 14-pixel base.
        VoxelShape roof = Objects.requireNonNull(Block.func_208617_a(-1, 14, -1, 17, 16, 17));
        // Base and roof are joined first; the subtraction below then keeps only space that lies in
        // this union and outside the inner box, leaving walls, floor and roof solid.
        VoxelShape combined = Objects.requireNonNull(VoxelShapes.func_197872_a(base, roof));
        
        // Cut the interior out
        return Objects.requireNonNull(VoxelShapes.func_197878_a(combined, inner, IBooleanFunction.field_223234_e_));
    }
    
    @Override
    public boolean hasTileEntity(BlockState state) {
        return true;
    }

    @Nullable
    @Override
    public TileEntity createTileEntity(BlockState state, net.minecraft.world.IBlockReader worldIn) {
        // Each coop gets its own tile entity, which the click handler and ejectChickensFromCoop
        // read and change.
        return new TileEntityChickenCoop();
    }
    
    @Nonnull
    @SuppressWarnings("null")
    @Override
    public net.minecraft.util.ActionResultType func_225533_a_(@Nonnull BlockState state, @Nonnull net.minecraft.world.World worldIn, @Nonnull BlockPos pos, @Nonnull net.minecraft.entity.player.PlayerEntity playerIn, @Nonnull net.minecraft.util.Hand hand, @Nonnull BlockRayTraceResult hit) {
        // Everything runs on the server only; clients, empty coops and a missing tile entity all
        // fall through to the final SUCCESS without doing anything.
        if (!worldIn.field_72995_K) {
            TileEntity te = worldIn.func_175625_s(pos);
            if (te instanceof TileEntityChickenCoop) {
                TileEntityChickenCoop coop = (TileEntityChickenCoop) te;
                
                int eggs = coop.getEggCount();
                if (eggs > 0) {
                    // Check incubation status BEFORE collecting eggs
                    int timerTicks = coop.getIncubationTimer();
                    int maxTime = TileEntityChickenCoop.HATCH_TIME;
                    // remaining counts the ticks left until HATCH_TIME. With fertile eggs, a timer
                    // of zero or one at or past HATCH_TIME skips the reminder, so the eggs are
                    // collected on a plain click.
                    int remaining = maxTime - timerTicks;
                    
                    boolean hasFertileEggs = coop.getFertileEggCount() > 0;
                    
                    if (!hasFertileEggs) {
                        // Eggs are not fertilized - they will not hatch
                        playerIn.func_145747_a(new net.minecraft.util.text.StringTextComponent(
                            net.minecraft.util.text.TextFormatting.YELLOW + "[Coop] " + 
                            net.minecraft.util.text.TextFormatting.WHITE + eggs + " egg(s) inside (" + 
                            net.minecraft.util.text.TextFormatting.GRAY + "Unfertilized" + 
                            net.minecraft.util.text.TextFormatting.WHITE + ") - " +
                            net.minecraft.util.text.TextFormatting.RED + "These will NOT hatch!" + 
                            net.minecraft.util.text.TextFormatting.WHITE + " Sneak+click to collect."
                        ), net.minecraft.util.Util.field_240973_b_);
                        // A plain click only shows the message, while a sneaking player goes on to
                        // collection; the incubating branch below follows the same rule.
                        if (!playerIn.func_213453_ef()) return net.minecraft.util.ActionResultType.SUCCESS;
                    } else if (timerTicks > 0 && remaining > 0) {
                        // Eggs are fertilized and still incubating - remind player
                        int totalSeconds = Math.max(0, remaining) / 20;
                        // Ticks become seconds at 20 ticks per second, then minutes and seconds:
                        // 2500 remaining ticks give 125 s, shown as 2m 5s.
                        int minutes = totalSeconds / 60;
                        int seconds = totalSeconds % 60;
                        
                        playerIn.func_145747_a(new net.minecraft.util.text.StringTextComponent(
                            net.minecraft.util.text.TextFormatting.YELLOW + "[Coop] " + 
                            net.minecraft.util.text.TextFormatting.WHITE + eggs + " egg(s) incubating (" + 
                            net.minecraft.util.text.TextFormatting.GOLD + "Fertilized" + 
                            net.minecraft.util.text.TextFormatting.WHITE + "). Hatch in: " + 
                            net.minecraft.util.text.TextFormatting.GREEN + minutes + "m " + seconds + "s"
                        ), net.minecraft.util.Util.field_240973_b_);
                        if (!playerIn.func_213453_ef()) return net.minecraft.util.ActionResultType.SUCCESS;
                    }
                    
                    // Give eggs to player
                    net.minecraft.item.ItemStack eggStack = new net.minecraft.item.ItemStack(net.minecraft.item.Items.field_151110_aK, eggs);
                    // The add call takes what fits out of eggStack and shrinks it in place, which
                    // is why that same stack is checked and dropped afterwards.
                    playerIn.func_191521_c(eggStack);
                    if (!eggStack.func_190926_b()) playerIn.func_71019_a(eggStack, false); // what does not fit is dropped
                    coop.setEggCount(0);
                    
                    // Visual Update: Remove Eggs
                    updateEggVisual(worldIn, pos, 0);
                    
                    // Eject the stored chicken
                    ejectChickensFromCoop(worldIn, pos, state, coop);
                    
                    // Mark the coop as no longer occupied
                    coop.setOccupied(false);
                    
                    return net.minecraft.util.ActionResultType.SUCCESS;
                }
            }
        }
        return net.minecraft.util.ActionResultType.SUCCESS;
    }

    /**
     * Releases the resident chicken by its UUID. It returns at once when there is no resident, and
     * a resident outside the search box is left where it is.
     */
    private void ejectChickensFromCoop(net.minecraft.world.World world, BlockPos pos, BlockState state, TileEntityChickenCoop te) {
        java.util.UUID residentId = te.getResidentId();
        if (residentId == null) return;
        
        // Find the resident chicken nearby (within half a block of the coop)
        net.minecraft.util.math.AxisAlignedBB aabb = new net.minecraft.util.math.AxisAlignedBB(pos).func_186662_g(0.5);
        // The block's box grown by 0.5 on every side gives a 2x2x2 search volume centred on the
        // coop.
        java.util.List<net.minecraft.entity.passive.ChickenEntity> nearbyChickens = world.func_217357_a(net.minecraft.entity.passive.ChickenEntity.class, aabb);
        
        Direction facing = state.func_177229_b(FACING);
        // The chicken is placed 1.2 blocks out from the block centre on the open side, at floor
        // height; a coop at (10, 64, 20) facing south gives (10.5, 64, 21.7).
        double spawnX = pos.func_177958_n() + 0.5 + (facing.func_82601_c() * 1.2D);
        double spawnY = pos.func_177956_o();
        double spawnZ = pos.func_177952_p() + 0.5 + (facing.func_82599_e() * 1.2D);
        
        for (net.minecraft.entity.passive.ChickenEntity chicken : nearbyChickens) {
            // Only the chicken whose UUID matches the stored resident is moved; any other chicken
            // nearby stays put.
            if (residentId.equals(chicken.func_110124_au())) {
                // Eject it
                chicken.func_94061_f(false); // Re-enable AI
                chicken.func_70107_b(spawnX, spawnY, spawnZ);
                // Reset velocity so they don't get launched
                chicken.func_213317_d(net.minecraft.util.math.vector.Vector3d.field_186680_a);
                // Mark as standing on the ground
                chicken.func_230245_c_(true);
            }
        }
    }
    
    /**
     * Writes the clamped count into EGGS so the model shows eggs, so 15 shows as 12 and -3 as 0.
     * Flag 2 sends the change to clients without notifying neighbours. The state is read fresh
     * from the world, so pos must still hold this block, or with(EGGS) throws.
     */
    public void updateEggVisual(net.minecraft.world.World world, BlockPos pos, int eggCount) {
        int visualEggs = Math.min(12, Math.max(0, eggCount));
        BlockState current = world.func_180495_p(pos);
        world.func_180501_a(pos, current.func_206870_a(EGGS, visualEggs), 2);
    }
}
