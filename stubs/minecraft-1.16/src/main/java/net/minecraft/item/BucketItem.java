// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a bucket holding a fluid; using it empties the fluid where the player looks.
package net.minecraft.item;

import java.util.function.Supplier;

import net.minecraft.block.BlockState;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.Fluid;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.world.World;
import net.minecraftforge.fluids.ForgeFlowingFluid;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> supplier, Properties properties) {
        super(properties);
        this.fluidSupplier = supplier;
    }

    public Fluid getFluid() {
        return fluidSupplier.get();
    }

    /** Places the fluid in front of the face looked at, if that space is empty or replaceable; an empty bucket is left. */
    @Override
    public ActionResult<ItemStack> onItemRightClick(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        BlockRayTraceResult hit = rayTrace(world, player);
        if (hit == null) return new ActionResult<>(ActionResultType.PASS, stack);
        BlockPos pos = hit.getPos().func_177972_a(hit.getFace());
        BlockState there = world.func_180495_p(pos);
        if (!there.isAir() && !there.getMaterial().isReplaceable() || !world.func_180501_a(pos, getFluid().getBlockState(), 11)) {
            return new ActionResult<>(ActionResultType.FAIL, stack);
        }
        if (getFluid() instanceof ForgeFlowingFluid f) world.func_184133_a(player, pos, f.getAttributes().getEmptySound(), SoundCategory.BLOCKS, 1.0F, 1.0F);
        ItemStack left = player.func_184812_l_() ? stack : new ItemStack(Items.field_151133_ar);
        return new ActionResult<>(ActionResultType.func_233537_a_(world.field_72995_K), left);
    }
}
