// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the llama.
package net.minecraft.entity.passive.horse;

import net.minecraft.entity.*;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;

public class LlamaEntity extends AbstractHorseEntity {
    public LlamaEntity(EntityType<? extends LlamaEntity> type, World world) {
        super(type, world);
    }

    /**
     * The young llama inherits no variant or strength, unlike Minecraft.
     */
    @Override
    public LlamaEntity func_241840_a(ServerWorld world, AgeableEntity mate) {
        return EntityType.field_200769_I.func_200721_a(world);
    }
}
