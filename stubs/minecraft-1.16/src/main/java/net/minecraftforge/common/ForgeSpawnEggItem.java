// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a spawn egg for a mod entity type (given as a supplier, so it can be made before the type is registered); used on a block it spawns one.
package net.minecraftforge.common;

import java.util.function.Supplier;

import net.minecraft.entity.*;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.*;
import net.minecraft.util.ActionResultType;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ForgeSpawnEggItem extends Item {
    private final Supplier<? extends EntityType<? extends MobEntity>> typeSupplier;
    private final int primaryColor;
    private final int secondaryColor;

    public ForgeSpawnEggItem(Supplier<? extends EntityType<? extends MobEntity>> type, int primaryColor, int secondaryColor, Item.Properties properties) {
        super(properties);
        this.typeSupplier = type;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    public EntityType<?> getType() {
        return typeSupplier.get();
    }

    public int getColor(int tintIndex) {
        return tintIndex == 0 ? primaryColor : secondaryColor;
    }

    /** Spawns the entity on the clicked face (inside the block if it has no collision shape) and uses up one egg. */
    @Override
    public ActionResultType onItemUse(ItemUseContext context) {
        World world = context.func_195991_k();
        if (world.field_72995_K) return ActionResultType.SUCCESS;
        BlockPos pos = context.func_195995_a();
        if (!world.func_180495_p(pos).getCollisionShape(world, pos).isEmpty()) pos = pos.func_177972_a(context.getFace());
        Entity entity = getType().func_200721_a(world);
        if (entity == null) return ActionResultType.FAIL;
        entity.func_70012_b(pos.func_177958_n() + 0.5D, pos.func_177956_o(), pos.func_177952_p() + 0.5D, world.field_73012_v.nextFloat() * 360.0F, 0.0F);
        world.func_217376_c(entity);
        PlayerEntity player = context.getPlayer();
        if (player == null || !player.func_184812_l_()) context.getItem().func_190918_g(1);
        return ActionResultType.CONSUME;
    }
}
