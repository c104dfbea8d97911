// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: a fluid type (density, viscosity, sounds; client extensions).
package net.minecraftforge.fluids;

import java.util.*;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.common.SoundAction;

public class FluidType {
    private final int density;
    private final int viscosity;
    private final Map<SoundAction, SoundEvent> sounds;

    public FluidType(Properties properties) {
        this.density = properties.density;
        this.viscosity = properties.viscosity;
        this.sounds = Map.copyOf(properties.sounds);
        // Called on every side with a consumer that drops what it gets, whereas Forge calls it
        // only on the client and keeps the extensions.
        initializeClient(ext -> {});
    }

    @Nullable public SoundEvent getSound(SoundAction action) { return sounds.get(action); }

    /** Forge hands the type's client extensions (textures, tint) to this consumer once. */
    public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {}

    public static final class Properties {
        private int density = 1000;
        private int viscosity = 1000;
        private final Map<SoundAction, SoundEvent> sounds = new HashMap<>();

        private Properties() {}

        public static Properties create() { return new Properties(); }

        public Properties density(int density) { this.density = density; return this; }
        public Properties viscosity(int viscosity) { this.viscosity = viscosity; return this; }
        public Properties sound(SoundAction action, SoundEvent sound) { sounds.put(action, sound); return this; }
    }
}
