/*
 * A small bowl block whose BOWL_STATE and FILL_LEVEL properties picture what its
 * BlockEntityDogFoodBowl holds. A server-side right click opens that block entity's menu, and a
 * ticker installed only on the server drives it. updateVisual reads the food stack and count from
 * the block entity, maps the item to a food category and the count to a fill level of 1 to 4, and
 * writes both into the state. getMetaFromState and getStateFromMeta convert between the bowl type
 * and an integer index.
 */
package com.branotec;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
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
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockDogFoodBowl extends Block implements EntityBlock {
    /**
     * Each constant's getSerializedName string is the value stored for this property in the block
     * state.
     */
    public static final EnumProperty<BowlState> BOWL_STATE = EnumProperty.create("bowl_state", BowlState.class);
    /**
     * 0 only while the bowl is empty; updateVisual writes 1 to 4 whenever the bowl holds food.
     */
    public static final IntegerProperty FILL_LEVEL = IntegerProperty.create("fill_level", 0, 4);

    /**
     * Declaration order fixes the ordinals used by getMetaFromState and getStateFromMeta: EMPTY 0,
     * MEAT 1, KIBBLE 2, FISH 3.
     */
    public enum BowlState implements net.minecraft.util.StringRepresentable {
        EMPTY("empty"),
        MEAT("meat"),
        KIBBLE("kibble"),
        FISH("fish");
        private final String name;
        BowlState(String name) { this.name = name; }
        @Override
        public String getSerializedName() { return name; }
    }
    /**
     * Covers the middle half of the block in X and Z and a quarter of its height.
     */
    private static final VoxelShape BOWL_AABB = Shapes.box(0.25, 0, 0.25, 0.75, 0.25, 0.75);
    public BlockDogFoodBowl(String name) {
        super(BlockBehaviour.Properties.of().noOcclusion());
        // A new bowl starts empty with fill level 0.
        this.registerDefaultState(this.stateDefinition.any().setValue(BOWL_STATE, BowlState.EMPTY).setValue(FILL_LEVEL, 0));
    }
    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(BOWL_STATE, FILL_LEVEL);
    }
    public int getMetaFromState(BlockState state) {
        // Only the bowl type is encoded; FILL_LEVEL is not part of the number.
        return state.getValue(BOWL_STATE).ordinal();
    }
    public BlockState getStateFromMeta(int meta) {
        // The index wraps modulo the four types, so meta 5 gives 5 % 4 = 1, which is MEAT.
        // FILL_LEVEL stays at its default of 0.
        return this.defaultBlockState().setValue(BOWL_STATE, BowlState.values()[meta % BowlState.values().length]);
    }   
    public void updateVisual(Level worldIn, BlockPos pos) {
        // Nothing changes unless the block entity at pos is a dog food bowl.
        BlockEntity te = worldIn.getBlockEntity(pos);
        if (te instanceof BlockEntityDogFoodBowl bowl) {
            BlockState currentState = worldIn.getBlockState(pos);
            // An empty bowl always resets to the EMPTY type with fill 0, whatever it showed
            // before.
            if (!bowl.hasFood()) {
                worldIn.setBlock(pos, currentState.setValue(BOWL_STATE, BowlState.EMPTY).setValue(FILL_LEVEL, 0), Block.UPDATE_ALL);
            } else {
                BowlState foodType;
                net.minecraft.world.item.Item item = bowl.getFoodStack().getItem();
                
                // Raw or cooked cod and salmon count as fish.
                if (item == net.minecraft.world.item.Items.COD || item == net.minecraft.world.item.Items.SALMON ||
                    item == net.minecraft.world.item.Items.COOKED_COD || item == net.minecraft.world.item.Items.COOKED_SALMON) {
                    foodType = BowlState.FISH;
                } else if (item == net.minecraft.world.item.Items.BONE || item == net.minecraft.world.item.Items.BONE_MEAL ||
                           (net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item) != null &&
                            net.minecraftforge.registries.ForgeRegistries.ITEMS.getKey(item).getPath().contains("kibble"))) {
                    foodType = BowlState.KIBBLE;
                } else {
                    // Every other item is drawn as meat.
                    foodType = BowlState.MEAT;
                }
                int count = bowl.getFoodCount();
                int fillLevel;
                // Thresholds map counts 1 to 4 to level 1, 5 to 8 to level 2, 9 to 12 to level 3,
                // and 13 or more to level 4. For example, 10 items give level 3, and a count of 0
                // while hasFood is true still shows level 1.
                if (count >= 13) fillLevel = 4;
                else if (count >= 9) fillLevel = 3;
                else if (count >= 5) fillLevel = 2;
                else fillLevel = 1;
                // UPDATE_ALL notifies neighbours and sends the new state to clients.
                worldIn.setBlock(pos, currentState.setValue(BOWL_STATE, foodType).setValue(FILL_LEVEL, fillLevel), Block.UPDATE_ALL);
            }
        }
    }    
    public boolean hasTileEntity(BlockState state) {
        return true;
    }
    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new BlockEntityDogFoodBowl(pos, state);
    }
    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level worldIn, BlockPos pos, Player playerIn, BlockHitResult hit) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        // Menus open only on the server; the cast relies on BlockEntityDogFoodBowl implementing
        // MenuProvider.
        if (!worldIn.isClientSide && playerIn instanceof ServerPlayer) {
            BlockEntity te = worldIn.getBlockEntity(pos);
            if (te instanceof BlockEntityDogFoodBowl) {
                ((ServerPlayer) playerIn).openMenu((MenuProvider) te, pos);
            }
        }
        return InteractionResult.SUCCESS;
    }
    @Override
    public VoxelShape getShape(BlockState state, BlockGetter worldIn, BlockPos pos, CollisionContext context) {
        return BOWL_AABB;
    }
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Clients get no ticker. The server forwards each tick to BlockEntityDogFoodBowl.tick
        // after a type check.
        return level.isClientSide ? null : (lvl, pos, st, be) -> {
            if (be instanceof BlockEntityDogFoodBowl) {
                BlockEntityDogFoodBowl.tick(lvl, pos, st, (BlockEntityDogFoodBowl) be);
            }
        };
    }
}
