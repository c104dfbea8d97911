// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a spawn egg.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.context.UseOnContext;

public class SpawnEggItem extends Item {
    @Nullable private final EntityType<? extends Mob> defaultType;
    private final int backgroundColor, highlightColor;

    public SpawnEggItem(@Nullable EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Item.Properties properties) {
        super(properties);
        this.defaultType = defaultType;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    public int getColor(int tintIndex) { return tintIndex == 0 ? backgroundColor : highlightColor; }

    /**
     * Ignores the stack; Minecraft first reads an entity type from the stack's entity data.
     */
    public EntityType<?> getType(ItemStack stack) { return defaultType; }

    /** Spawns the egg's entity in the clicked block, or beside it if that block is solid; the egg is used up. */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Spawner blocks get no special handling and nothing from the stack is applied to the
        // entity, unlike Minecraft's spawn egg.
        if (!(context.getLevel() instanceof ServerLevel level)) return InteractionResult.SUCCESS;
        ItemStack stack = context.getItemInHand();
        BlockPos pos = context.getClickedPos();
        BlockPos at = level.getBlockState(pos).getCollisionShape(level, pos).isEmpty() ? pos : pos.relative(context.getClickedFace());
        Entity entity = getType(stack).create(level);
        if (entity != null) {
            entity.moveTo(at.getX() + 0.5, at.getY(), at.getZ() + 0.5, level.random.nextFloat() * 360.0F, 0.0F);
            if (level.addFreshEntity(entity)) stack.shrink(1);
        }
        return InteractionResult.CONSUME;
    }
}
