// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the host's own part (what Minecraft and FML do internally): loading a mod.
package host;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.ai.attributes.AttributeModifierMap;
import net.minecraft.entity.ai.attributes.GlobalEntityTypeAttributes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.biome.Biome;
import net.minecraft.world.biome.MobSpawnInfo;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.MobSpawnInfoBuilder;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class Host {
    /** The mod id from @Mod. */
    public final String modId;
    /** The constructed @Mod object. */
    public final Object mod;
    public final IEventBus modBus;
    public final IEventBus forgeBus;
    /** The plains biome as the mod's BiomeLoadingEvent listeners left it. */
    public final Biome biome;

    private Host(String modId, Object mod, IEventBus modBus, IEventBus forgeBus, Biome biome) {
        this.modId = modId;
        this.mod = mod;
        this.modBus = modBus;
        this.forgeBus = forgeBus;
        this.biome = biome;
    }

    /**
     * Loads a mod as Forge does: constructs the @Mod class in a loading context, registers its
     * @Mod.EventBusSubscriber classes, then fires registration, attribute creation, common and client
     * setup, the client part (ClientHost) and a BiomeLoadingEvent for plains. Each load starts fresh buses.
     */
    public static Host load(Class<?> modClass) {
        Mod annotation = modClass.getAnnotation(Mod.class);
        if (annotation == null) throw new IllegalArgumentException(modClass + " has no @Mod annotation");
        String modId = annotation.value();
        IEventBus modBus = new EventBus();
        MinecraftForge.EVENT_BUS = new EventBus();
        FMLJavaModLoadingContext.setCurrent(new FMLJavaModLoadingContext(modBus));
        Object mod = construct(modClass);
        for (Class<?> c : subscribers(modClass, modId)) {
            c.getAnnotation(Mod.EventBusSubscriber.class).bus().bus().get().register(c);
        }

        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.BLOCKS));
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.FLUIDS));
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.POTIONS));
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ENTITIES));
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.TILE_ENTITIES));
        modBus.post(new RegistryEvent.Register<>(ForgeRegistries.CONTAINERS));

        Map<EntityType<? extends LivingEntity>, AttributeModifierMap> attributes = new HashMap<>();
        modBus.post(new EntityAttributeCreationEvent(attributes));
        attributes.forEach(GlobalEntityTypeAttributes::put);

        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new FMLClientSetupEvent());
        ClientHost.load(modBus);
        return new Host(modId, mod, modBus, MinecraftForge.EVENT_BUS, loadPlains());
    }

    private static Object construct(Class<?> modClass) {
        try {
            return modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing " + modClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
    }

    /** The @Mod.EventBusSubscriber classes of this mod in the directory or jar holding the @Mod class (client and server ones). */
    private static List<Class<?>> subscribers(Class<?> modClass, String modId) {
        List<String> names = new ArrayList<>();
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    files.map(p -> root.relativize(p).toString().replace('\\', '/')).forEach(names::add);
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    jar.stream().map(JarEntry::getName).forEach(names::add);
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot scan the mod file of " + modClass.getName(), e);
        }
        Collections.sort(names);
        List<Class<?>> found = new ArrayList<>();
        for (String name : names) {
            if (!name.endsWith(".class") || name.endsWith("module-info.class")) continue;
            try {
                Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, modClass.getClassLoader());
                Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (s != null && (s.modid().isEmpty() || s.modid().equals(modId))) found.add(c);
            } catch (ClassNotFoundException | LinkageError e) {
                // not loadable here, so not a subscriber Forge could register either
            }
        }
        return found;
    }

    /** Fires BiomeLoadingEvent for plains (creature spawns: sheep, pig, chicken, cow) and builds the biome from what listeners left. */
    private static Biome loadPlains() {
        Map<EntityClassification, List<MobSpawnInfo.Spawners>> spawns = new EnumMap<>(EntityClassification.class);
        spawns.put(EntityClassification.CREATURE, List.of(
                new MobSpawnInfo.Spawners(EntityType.field_200737_ac, 12, 4, 4),
                new MobSpawnInfo.Spawners(EntityType.field_200784_X, 10, 4, 4),
                new MobSpawnInfo.Spawners(EntityType.field_200795_i, 10, 4, 4),
                new MobSpawnInfo.Spawners(EntityType.field_200796_j, 8, 4, 4)));
        MobSpawnInfoBuilder builder = new MobSpawnInfoBuilder(new MobSpawnInfo(spawns));
        MinecraftForge.EVENT_BUS.post(new BiomeLoadingEvent(new ResourceLocation("plains"), builder));
        return new Biome(0x3F76E4, builder.build());
    }
}
