// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a bucket of a fluid (Forge's supplier constructor): using it places the fluid where the player looks.
package net.minecraft.world.item;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.BlockHitResult;

public class BucketItem extends Item {
    private final Supplier<? extends Fluid> fluidSupplier;

    public BucketItem(Supplier<? extends Fluid> supplier, Item.Properties properties) {
        super(properties);
        this.fluidSupplier = supplier;
    }

    public Fluid getFluid() { return fluidSupplier.get(); }

    /** Empties the bucket into the looked-at block if it can be replaced, else in front of the face looked at; an empty bucket is left. */
    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        BlockHitResult hit = getPlayerPOVHitResult(level, player);
        if (hit == null) return InteractionResultHolder.pass(stack);
        BlockPos pos = hit.getBlockPos();
        BlockPos target = level.getBlockState(pos).canBeReplaced() ? pos : pos.relative(hit.getDirection());
        if (!emptyContents(player, level, target, hit)) return InteractionResultHolder.fail(stack);
        ItemStack empty = player.isCreative() ? stack : new ItemStack(Items.BUCKET);
        return InteractionResultHolder.sidedSuccess(ItemUtils.createFilledResult(stack, player, empty), level.isClientSide());
    }

    public boolean emptyContents(@Nullable Player player, Level level, BlockPos pos, @Nullable BlockHitResult hit) {
        if (!level.getBlockState(pos).canBeReplaced()) return false;
        return level.setBlock(pos, getFluid().defaultFluidState().createLegacyBlock(), 11);
    }
}
