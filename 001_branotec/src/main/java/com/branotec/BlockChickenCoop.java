/*
 * Runs a chicken coop block whose block state holds an egg count from 0 to 12 for visuals, a
 * horizontal facing that marks the gate side, and four flags for neighbouring coops. Placement and
 * every neighbour shape update recompute those flags by checking whether each adjacent block is
 * this same block. The collision shape is a solid body with an overhanging lid and a hollow carved
 * out that is open on the gate side. Egg counts, fertility, the incubation timer and the resident
 * chicken are kept by BlockEntityChickenCoop, which is ticked only on the server. A right-click
 * reports the eggs, and may collect them, reset both the entity count and the block state, and
 * move the resident chicken out in front of the gate.
 */
package com.branotec;

import java.util.List;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

public class BlockChickenCoop extends Block implements EntityBlock{
    /**
     * The block state range stops at 12, so callers go through updateEggVisual, which clamps
     * larger counts before setValue would reject them.
     */
    public static final IntegerProperty EGGS = IntegerProperty.create("eggs", 0, 12);
    @SuppressWarnings({ "deprecation", "null" })
    public static final DirectionProperty FACING = BlockStateProperties.HORIZONTAL_FACING;

    /**
     * Outline shape only: the full 16x16 footprint, 14 pixels tall, without the wider lid or the
     * hollow used for collision.
     */
    private static final VoxelShape COOP_AABB = box(0, 0, 0, 16, 14, 16);

    /**
     * These four flags are true when the block on that side is also a coop; they are always
     * recomputed from the world, never chosen by the player.
     */
    @SuppressWarnings("null")
    public static final BooleanProperty NORTH = BlockStateProperties.NORTH;
    @SuppressWarnings("null")
    public static final BooleanProperty SOUTH= BlockStateProperties.SOUTH;
    @SuppressWarnings("null")
    public static final BooleanProperty EAST = BlockStateProperties.EAST;
    @SuppressWarnings("null")
    public static final BooleanProperty WEST= BlockStateProperties.WEST;


    public BlockChickenCoop(String name) {
        // noOcclusion is needed because the coop is not a full cube, so neighbouring faces must
        // still render.
        super(BlockBehaviour.Properties.of().noOcclusion());
        // Every property must get a default here, or the registered default state would carry
        // arbitrary values.
        registerDefaultState(stateDefinition.any()
            .setValue(EGGS, 0)
            .setValue(FACING, Direction.NORTH)
            .setValue(NORTH, false)
            .setValue(SOUTH, false)
            .setValue(EAST, false)
            .setValue(WEST, false)
        );
    }

        @SuppressWarnings({ "null", "deprecation" })
        @Override
        protected void createBlockStateDefinition(net.minecraft.world.level.block.state.StateDefinition.Builder<Block, BlockState> builder) {
            // Each property used by setValue anywhere in this class must be listed here, or
            // setValue throws for an unknown property.
            builder.add(EGGS, FACING, NORTH, SOUTH, EAST, WEST);
        }

     @Nullable
@Override
public BlockState getStateForPlacement(BlockPlaceContext context) {
    // The gate faces back toward the player; a player looking north places a coop whose FACING is
    // SOUTH.
    Direction facing = context.getHorizontalDirection().getOpposite();
    BlockState state = this.defaultBlockState()
        .setValue(FACING, facing)
        .setValue(EGGS, 0);
    
    // Force an initial connection update
    Level worldIn = context.getLevel();
    BlockPos pos = context.getClickedPos();
    // Connections are computed at placement so coops already standing next to it show up at once,
    // not only after some later neighbour change.
    state = updateConnections(worldIn, pos, state);
    return state;
}

@Override
public BlockState updateShape(BlockState state, Direction facing, BlockState facingState, LevelAccessor level,
        BlockPos currentPos, BlockPos facingPos) {
    // The changed side is ignored and all four sides are re-evaluated, which gives the same result
    // whichever neighbour triggered the update.
    return updateConnections(level, currentPos, state);
}

    private BlockState updateConnections(BlockGetter level, BlockPos pos, BlockState state) {

        // Connect to neighbouring coops on each horizontal side
        BlockState newState = state
            .setValue(Objects.requireNonNull(NORTH), isCoop(level, pos.north()))
            .setValue(Objects.requireNonNull(SOUTH), isCoop(level, pos.south()))
            .setValue(Objects.requireNonNull(EAST), isCoop(level, pos.east()))
            .setValue(Objects.requireNonNull(WEST), isCoop(level, pos.west()));

        return Objects.requireNonNull(newState);
    }

    /**
     * Compares block instances, so only this exact registered block counts as a connection,
     * whatever its state.
     */
    private boolean isCoop(BlockGetter level, BlockPos pos) {
        // Just check the block type directly
        return level.getBlockState(pos).getBlock() == this;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return COOP_AABB;
    }

@Override
@SuppressWarnings("null")
public VoxelShape getCollisionShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
    // The collision shape is built on every call from FACING; the connection flags and egg count
    // do not affect it.
    Direction facing = state.getValue(Objects.requireNonNull(FACING));

    // ============================================================
    // Hollow interior, open on the facing side (the gate)
    // ============================================================
    VoxelShape inner;
    // The inner box reaches the block edge (0 or 16) only on the facing side, leaving 1-pixel
    // walls elsewhere; for SOUTH, z runs 1 to 16, so the south wall disappears. Its floor at 1.25
    // leaves a thin solid base. HORIZONTAL_FACING never yields UP or DOWN, so default only ever
    // handles NORTH.
    switch (facing) {
        case SOUTH:
            inner = box(1, 1.25, 1, 15, 14, 16); // Southern Gate
            break;
        case WEST:
            inner = box(0, 1.25, 1, 15, 14, 15); // Western Gate
            break;
        case EAST:
            inner = box(1, 1.25, 1, 16, 14, 15); // Eastern Gate
            break;
        default:
            inner = box(1, 1.25, 0, 15, 14, 15); // Northern Gate
            break;
    }
    // ============================================================

    // 1. CALCULATE "OUTER" (Start as a solid 0,0,0 to 16,14,16 block)
    VoxelShape outer = Objects.requireNonNull(Block.box(0, 0, 0, 16, 14, 16));

    // 2. POP OUT THE LID
    // It spans from -1 (West) to 17 (East) and from 14 (base) to 16 (top)
    VoxelShape roof = Objects.requireNonNull(Block.box(-1, 14, -1, 17, 16, 17));
    


    // Merge them
    VoxelShape base = Objects.requireNonNull(Shapes.or(outer, roof));

    // 3. CARVE THE HOLLOW
    return Objects.requireNonNull(Shapes.join(base, inner, BooleanOp.ONLY_FIRST));
    }

    @Nullable
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlockEntityChickenCoop(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level worldIn, BlockPos pos, Player playerIn, BlockHitResult hit) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        // All work happens on the server; the client just returns SUCCESS so the hand swing plays.
        if (!worldIn.isClientSide) {
            // Manually collect the eggs
            BlockEntity te = worldIn.getBlockEntity(pos);
            if (te instanceof BlockEntityChickenCoop coop) {
                int eggCount = coop.getEggCount();
                // With no eggs the click does nothing beyond returning SUCCESS.
                if (eggCount > 0) {
                    int timerTicks = coop.getIncubationTimer();
                    int hatchTime = BlockEntityChickenCoop.HATCH_TIME;
                    // Ticks left until hatching; negative once the timer has passed HATCH_TIME.
                    int remaining = hatchTime - timerTicks;
                    boolean hasFertileEggs = coop.getFertileEggCount() > 0;

                    // Unfertilized eggs always produce the warning; only a crouching player goes
                    // on to collect them.
                    if (!hasFertileEggs) {
                        playerIn.displayClientMessage(
                            Component.literal(ChatFormatting.YELLOW + "[Coop] " + ChatFormatting.WHITE + eggCount +
                                " egg(s) inside (" + ChatFormatting.GRAY + "Unfertilized" + ChatFormatting.WHITE + ") - " +
                                ChatFormatting.RED + "These will NOT hatch!" + ChatFormatting.WHITE + " Sneak+click to collect."),
                            false
                        );

                        if (!playerIn.isCrouching()) {
                            return InteractionResult.SUCCESS;
                        }
                    } else if (timerTicks > 0 && remaining > 0) {
                        // Converts ticks at 20 per second into minutes and seconds: 2500 ticks
                        // left gives 125 s, shown as 2m 5s.
                        int secondsLeft = Math.max(0, remaining) / 20;
                        int minutesLeft = secondsLeft / 60;
                        secondsLeft %= 60;

                        playerIn.displayClientMessage(
                            Component.literal(ChatFormatting.YELLOW + "[Coop] " + ChatFormatting.WHITE + eggCount +
                                " egg(s) incubating (" + ChatFormatting.GOLD + "Fertilized" + ChatFormatting.WHITE + "). " +
                                "Hatch in: " + ChatFormatting.GREEN + minutesLeft + "m " + secondsLeft + "s"),
                            false
                        );

                        if (!playerIn.isCrouching()) {
                            return InteractionResult.SUCCESS;
                        }
                    }

                    // Give the eggs back to the player
                    ItemStack eggStack = new ItemStack(Items.EGG, eggCount);
                    // addItem shrinks the stack by what fits in the inventory, so whatever is left
                    // over is dropped at the player.
                    playerIn.addItem(eggStack);
                    if (!eggStack.isEmpty()) playerIn.drop(eggStack, false); // what does not fit is dropped
                    
                    // Reset BOTH the logical count and the visual blockstate
                    coop.setEggCount(0); 
                    updateEggVisual(worldIn, pos, 0); 

                    // Ejection reads the resident id before the coop is marked unoccupied.
                    ejectChickensFromCoop(worldIn, pos, state, coop);
                    coop.setOccupied(false);
                    
                    return InteractionResult.SUCCESS;
                }
            }
        }
        return InteractionResult.SUCCESS;
    }

    /**
     * Acts only when a resident id is recorded. It searches the block's cube grown by 0.5 on every
     * side and moves only the chicken whose UUID matches, re-enabling its AI and placing it
     * outside the gate.
     */
    private void ejectChickensFromCoop(Level worldIn, BlockPos pos, BlockState state, BlockEntityChickenCoop te) {
        UUID residentId = te.getResidentId();
        if (residentId == null) {
            return;
        }

        AABB searchBox = new AABB(pos).inflate(0.5D);
        List<Chicken> chickens = worldIn.getEntitiesOfClass(Chicken.class, searchBox);
        Direction facing = state.getValue(FACING);
        // 1.2 blocks out from the block centre along the facing; for SOUTH (step Z +1) the chicken
        // lands at x + 0.5, z + 1.7, at floor height.
        double spawnX = pos.getX() + 0.5D + facing.getStepX() * 1.2D;
        double spawnY = pos.getY();
        double spawnZ = pos.getZ() + 0.5D + facing.getStepZ() * 1.2D;

        for (Chicken chicken : chickens) {
            if (residentId.equals(chicken.getUUID())) {
                chicken.setNoAi(false);
                chicken.setPos(spawnX, spawnY, spawnZ);
                chicken.setDeltaMovement(Vec3.ZERO);
                chicken.setOnGround(true);
            }
        }
    }

    /**
     * Clamps to the property range, so 15 becomes 12 and -3 becomes 0. It reads the current state
     * so facing and connections are kept, and UPDATE_CLIENTS only syncs clients without notifying
     * neighbours.
     */
    public void updateEggVisual(Level worldIn, BlockPos pos, int eggCount) {
        int visualLevel = Math.min(12, Math.max(0, eggCount));
        BlockState current = worldIn.getBlockState(pos);

        // Keep BlockState in sync for client visuals.
        worldIn.setBlock(pos, current.setValue(EGGS, visualLevel), Block.UPDATE_CLIENTS);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns no ticker on the client, so incubation runs only on the server. The lambda
        // checks the entity type itself because the type argument is not compared here.
        return (level.isClientSide ? null : (lvl, pos, blockState, be) -> {
          if (be instanceof BlockEntityChickenCoop) {
        BlockEntityChickenCoop.tick(lvl, pos, blockState, (BlockEntityChickenCoop) be);
          }
        });
    }
}
