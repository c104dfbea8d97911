// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the server's level: ticks time, entities and block entities; particles, sounds (Forge's sound events), entity lookup.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.PlayLevelSoundEvent;

public class ServerLevel extends Level {
    /** Host-facing: the sounds sent to the players, in order. */
    public final List<SoundEvent> playedSounds = new ArrayList<>();

    /** Stand-in constructor: a level with one biome everywhere (Minecraft's takes the server, dimension and generator). */
    public ServerLevel(long seed, Holder<Biome> biome) { super(false, seed, biome); }

    public ServerLevel(long seed) { this(seed, Holder.direct(new Biome.BiomeBuilder().build())); }

    /** One game tick: time, then every entity, then the block entity tickers. */
    public void tick(BooleanSupplier hasTimeLeft) {
        gameTime++;
        dayTime++;
        for (Entity e : new ArrayList<>(entities)) {
            if (e.isRemoved()) continue;
            e.tickCount++;
            e.tick();
        }
        entities.removeIf(Entity::isRemoved);
        tickBlockEntities();
    }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean raining, boolean thundering) {
        this.raining = raining;
        this.thundering = thundering;
    }

    @Nullable
    public Entity getEntity(UUID id) {
        for (Entity e : entities) if (e.getUUID().equals(id) && !e.isRemoved()) return e;
        return null;
    }

    /** Sends particles to the players in range; returns how many players got them. */
    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        int n = 0;
        for (Player p : players()) if (p.distanceToSqr(x, y, z) < 32 * 32) n++;
        return n;
    }

    @Override
    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        broadcastSound(new PlayLevelSoundEvent.AtPosition(this, new net.minecraft.world.phys.Vec3(x, y, z), Holder.direct(sound), source, volume, pitch));
    }

    @Override
    public void playSound(@Nullable Player player, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
        broadcastSound(new PlayLevelSoundEvent.AtEntity(entity, Holder.direct(sound), source, volume, pitch));
    }

    /** Forge's sound event first; a sound no listener cancelled goes to the players (host-facing: kept in playedSounds). */
    private void broadcastSound(PlayLevelSoundEvent event) {
        if (!MinecraftForge.EVENT_BUS.post(event) && event.getSound() != null) playedSounds.add(event.getSound().value());
    }
}
