// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: block behaviour the mod overrides, block properties, and the state's view of its block.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.util.math.shapes.*;
import net.minecraft.world.*;
import net.minecraftforge.registries.ForgeRegistryEntry;

public abstract class AbstractBlock extends ForgeRegistryEntry<Block> {
    protected final Material material;
    protected final boolean canCollide;
    protected final float hardness;
    protected final boolean isOpaque;
    protected final boolean noDrops;

    public AbstractBlock(Properties properties) {
        this.material = properties.material;
        this.canCollide = properties.canCollide;
        this.hardness = properties.hardness;
        this.isOpaque = properties.isOpaque;
        this.noDrops = properties.noDrops;
    }

    public void func_196262_a(BlockState state, World world, BlockPos pos, Entity entity) {
    }

    public BlockState func_196271_a(BlockState state, Direction facing, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
        return state;
    }

    public VoxelShape func_220053_a(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return VoxelShapes.fullCube();
    }

    public VoxelShape func_220071_b(BlockState state, IBlockReader world, BlockPos pos, ISelectionContext context) {
        return canCollide ? func_220053_a(state, world, pos, context) : VoxelShapes.func_197880_a();
    }

    public ActionResultType func_225533_a_(BlockState state, World world, BlockPos pos, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        return ActionResultType.PASS;
    }

    public static class Properties {
        private final Material material;
        private boolean canCollide = true;
        private float hardness;
        private boolean isOpaque = true;
        private boolean noDrops;

        private Properties(Material material) {
            this.material = material;
        }

        public static Properties func_200945_a(Material material) {
            return new Properties(material);
        }

        public Properties func_200942_a() {
            canCollide = false;
            isOpaque = false;
            return this;
        }

        /**
         * Only hardness is kept in this stub; in Minecraft this method also sets explosion
         * resistance to the same value.
         */
        public Properties func_200943_b(float hardnessAndResistance) {
            hardness = hardnessAndResistance;
            return this;
        }

        public Properties func_222380_e() {
            noDrops = true;
            return this;
        }

        public Properties func_226896_b_() {
            isOpaque = false;
            return this;
        }
    }

    public abstract static class AbstractBlockState extends net.minecraft.state.StateHolder<Block, BlockState> {
        protected AbstractBlockState(Block block, java.util.Map<net.minecraft.state.Property<?>, Comparable<?>> values) {
            super(block, values);
        }

        public Block func_177230_c() {
            return owner;
        }

        private BlockState self() {
            return (BlockState) this;
        }

        public Material getMaterial() {
            return owner.material;
        }

        public boolean isAir() {
            return owner.material == Material.AIR;
        }

        public VoxelShape getShape(IBlockReader world, BlockPos pos) {
            return owner.func_220053_a(self(), world, pos, ISelectionContext.dummy());
        }

        public VoxelShape getCollisionShape(IBlockReader world, BlockPos pos) {
            return owner.func_220071_b(self(), world, pos, ISelectionContext.dummy());
        }

        public BlockState updatePostPlacement(Direction face, BlockState facingState, IWorld world, BlockPos currentPos, BlockPos facingPos) {
            return owner.func_196271_a(self(), face, facingState, world, currentPos, facingPos);
        }

        public ActionResultType onBlockActivated(World world, PlayerEntity player, Hand hand, BlockRayTraceResult hit) {
            return owner.func_225533_a_(self(), world, hit.getPos(), player, hand, hit);
        }

        public void onEntityCollision(World world, BlockPos pos, Entity entity) {
            owner.func_196262_a(self(), world, pos, entity);
        }
    }
}
