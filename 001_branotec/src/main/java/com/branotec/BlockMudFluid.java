/*
 * A liquid block that keeps living creatures buoyant and cancels their fall damage while they are
 * inside it. On each contact, non-player creatures are pushed upward. Any creature except a pig
 * gets extra lift when sprinting, jumping or looking up. The jumping flag is read through
 * reflection that is set up once when the class loads.
 */
package com.branotec;

import java.lang.reflect.Field;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.LiquidBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.phys.Vec3;

public class BlockMudFluid extends LiquidBlock {

    public BlockMudFluid(Supplier<? extends FlowingFluid> supplier, BlockBehaviour.Properties properties) {
        super(supplier, properties);
    }

    @Override
    public void entityInside(BlockState state, Level worldIn, BlockPos pos, Entity entity) {
        if (entity instanceof LivingEntity le) {

            // Keep non-player entities floating
            if (!(entity instanceof Player)) {

                Vec3 motion = entity.getDeltaMovement();

                // Pigs get a weaker upward push, everything else stays the same
                double push = (entity instanceof Pig) ? 0.03 : 0.08;

                // Push upward
                if (motion.y < 0.15) {
                    // This applies only while upward speed is below 0.15, which caps how fast
                    // creatures rise.
                    entity.setDeltaMovement(motion.x, motion.y + push, motion.z);
                }
            }

            // Extra lift toward the surface when sprinting, jumping or looking up (not for pigs)
            boolean isJumping = false;
            if (jumpingField != null) {
                try {
                    isJumping = jumpingField.getBoolean(le);
                } catch (Exception ignored) {}
            }

            if ((entity.isSprinting() || isJumping || entity.getXRot() < -20.0F)
                    && !(entity instanceof Pig)) {

                // Motion is re-read, so this lift stacks on the first push. A sprinting non-pig
                // mob with a vertical speed of 0 goes to 0.08 and then to 0.13. For players, this
                // is the only upward push.
                Vec3 motion = entity.getDeltaMovement();

                if (motion.y < 0.15) {
                    entity.setDeltaMovement(motion.x, motion.y + 0.05, motion.z);
                }
            }

            // No fall damage
            entity.fallDistance = 0;
        }
    }

    /**
     * Reflective handle to the jumping flag on LivingEntity. Any failure while reading it leaves
     * isJumping false.
     */
    private static Field jumpingField = null;

    static {
        try {
            jumpingField = LivingEntity.class.getDeclaredField("jumping");
            jumpingField.setAccessible(true);
        } catch (Exception ignored) {
            // jumpingField stays null, so jumping is never detected
        }
    }
}
