/*
 * Implements a small bowl block whose water_state property mirrors whether its
 * BlockEntityDogWaterBowl holds water. Using a water bucket on an empty bowl fills it and gives
 * back an empty bucket. Using an empty bucket on a full bowl drains it into a water bucket. After
 * either change, updateVisual rewrites the block state from the block entity. On the server a
 * ticker hands each tick to BlockEntityDogWaterBowl.tick.
 */
package com.branotec;

import net.minecraft.core.BlockPos;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockDogWaterBowl extends Block implements EntityBlock {
    // State property for water/fill level
    public static final EnumProperty<WaterState> WATER_STATE = EnumProperty.create("water_state", WaterState.class);

    // Enum for water state
    public enum WaterState implements StringRepresentable {
        EMPTY("empty"),
        HAS_WATER("has_water");

        private final String name;

        WaterState(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return this.name;
        }
    }

    /**
     * Shapes.box takes whole-block units, so the bowl fills the central half of the cell and the
     * bottom quarter of its height.
     */
    private static final VoxelShape BOWL_AABB = Shapes.box(0.25, 0.0, 0.25, 0.75, 0.25, 0.75);

    public BlockDogWaterBowl(String name) {
        super(BlockBehaviour.Properties.of().noOcclusion());
        this.registerDefaultState(this.stateDefinition.any().setValue(WATER_STATE, WaterState.EMPTY));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(WATER_STATE);
    }

    public int getMetaFromState(BlockState state) {
        // Simple mapping: 0=EMPTY, 1=HAS_WATER
        return state.getValue(WATER_STATE).ordinal();
    }

    public BlockState getStateFromMeta(int meta) {
        // The index wraps with modulo, so meta 3 maps to 3 % 2 = 1, HAS_WATER.
        return this.defaultBlockState().setValue(WATER_STATE, WaterState.values()[meta % WaterState.values().length]);
    }

    /**
     * Reads water from the block entity, not from the caller, so it has to run after fillWater or
     * emptyWater. UPDATE_ALL notifies neighbours and sends the new state to clients. Without a
     * bowl entity nothing changes.
     */
    public void updateVisual(Level worldIn, BlockPos pos) {
        // Get the tile entity to check water level
        BlockEntity te = worldIn.getBlockEntity(pos);
        if (te instanceof BlockEntityDogWaterBowl bowl) {
            BlockState currentState = worldIn.getBlockState(pos);
            if (!bowl.hasWater()) {
                worldIn.setBlock(pos, currentState.setValue(WATER_STATE, WaterState.EMPTY), Block.UPDATE_ALL);
            } else {
                worldIn.setBlock(pos, currentState.setValue(WATER_STATE, WaterState.HAS_WATER), Block.UPDATE_ALL);
            }
        }
    }
    
    public boolean hasTileEntity(BlockState state) {
        return true;
    }
    
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlockEntityDogWaterBowl(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level worldIn, BlockPos pos, Player playerIn, BlockHitResult hit) {
        // Only the main hand is read, so a bucket held in the off hand does nothing here.
        InteractionHand hand = InteractionHand.MAIN_HAND;
        BlockEntity te = worldIn.getBlockEntity(pos);
        if (te instanceof BlockEntityDogWaterBowl bowl) {
            ItemStack held = playerIn.getItemInHand(hand);
            // Единый блок для заполнения ведром
            if (held.getItem() == Items.WATER_BUCKET && !bowl.hasWater()) {
                // The bucket swap and the fill happen only on the server; creative players keep
                // their water bucket.
                if (!worldIn.isClientSide) {
                    if (!playerIn.isCreative()) {
                        playerIn.setItemInHand(hand, new ItemStack(Items.BUCKET));
                    }
                    bowl.fillWater();
                    updateVisual(worldIn, pos);
                }
                // sidedSuccess reports success on both sides, so the client also treats the use as
                // handled, and the drain branch is not reached in the same use.
                return InteractionResult.sidedSuccess(worldIn.isClientSide);
            }
            // Опустошение миски
            if (held.getItem() == Items.BUCKET && bowl.hasWater()) {
                if (!worldIn.isClientSide) {
                    // Empty buckets stack, so one is taken; if that was the last, the water bucket
                    // goes into the hand, otherwise into the inventory, or it is dropped at the
                    // player when the inventory is full.
                    held.shrink(1);
                    if (held.isEmpty()) {
                        playerIn.setItemInHand(hand, new ItemStack(Items.WATER_BUCKET));
                    } else {
                        if (!playerIn.getInventory().add(new ItemStack(Items.WATER_BUCKET))) {
                            playerIn.drop(new ItemStack(Items.WATER_BUCKET), false);
                        }
                    }
                    bowl.emptyWater();
                    updateVisual(worldIn, pos);
                }
                return InteractionResult.sidedSuccess(worldIn.isClientSide);
            }
        }
        // Any other item, or a bucket that does not match the bowl's current state, passes the use
        // on.
        return InteractionResult.PASS;
    }

    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return BOWL_AABB;
    }

    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Client levels get no ticker; server ticks go through the static tick with the cast block
        // entity.
        return level.isClientSide ? null : (lvl, pos, st, be) -> {
            if (be instanceof BlockEntityDogWaterBowl) {
                BlockEntityDogWaterBowl.tick(lvl, pos, st, (BlockEntityDogWaterBowl) be);
            }
        };
    }
}
