/*
 * Acts only on living entities touching the fluid. Non-players get a capped upward push, non-pigs
 * get an extra 0.15 lift when any of three conditions holds, and every living entity has
 * field_70143_R set to zero.
 */
package com.branotec;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import net.minecraft.block.AbstractBlock;
import net.minecraft.block.BlockState;
import net.minecraft.block.FlowingFluidBlock;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.fluid.FlowingFluid;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.ObfuscationReflectionHelper;

/**
 * Mud fluid block that pushes living entities inside it upward.
 */
public class BlockMudFluid extends FlowingFluidBlock {

    /**
     * The field is looked up once when the class initializes, and each contact then reads it with
     * getBoolean.
     */
    private static final Field JUMPING =
        ObfuscationReflectionHelper.findField(LivingEntity.class, "field_70703_bu");

    public BlockMudFluid(Supplier<? extends FlowingFluid> supplier,
            AbstractBlock.Properties properties) {
        super(supplier, properties);
    }

    @Override
    public void func_196262_a(BlockState state, World world, BlockPos pos,
            Entity entity) {
        if (!(entity instanceof LivingEntity)) {
            return;
        }

        // push up
        if (!(entity instanceof PlayerEntity)) {
            // The middle component gets push only while it is below 0.15. For example, 0.10
            // becomes 0.18 for most mobs and 0.13 for pigs, while 0.2 stays as it is.
            final Vector3d motion = entity.func_213322_ci();
            double push = 0.08;
            if (entity instanceof PigEntity)
                push = 0.03;
            if (motion.field_72448_b < 0.15) {
                entity.func_213293_j(motion.field_72450_a, motion.field_72448_b + push, motion.field_72449_c);
            }
        }

        // If reading the field throws, isJumping stays false, and only the other two conditions
        // can trigger the extra lift.
        boolean isJumping = false;
        try {
            isJumping = JUMPING.getBoolean(entity);
        } catch (Exception e) {
        }

        // extra lift when sprinting, jumping or looking up, except for pigs
        if ((entity.func_70051_ag() || isJumping || entity.field_70125_A < -20) && !(entity instanceof PigEntity)) {
            // Applies to players too, and adds to the push above without the 0.15 check.
            entity.func_213317_d(
                entity.func_213322_ci()
                    .func_72441_c(0.0F, 0.15, 0.0F));
        }

        // reset fall distance
        entity.field_70143_R = 0;
    }

}
