// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the host's own part (what Minecraft and FML do internally): loading a mod.
package host;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.Stream;

import net.minecraft.entity.*;
import net.minecraft.entity.ai.attributes.*;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.*;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.biome.*;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.world.MobSpawnInfoBuilder;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.world.BiomeLoadingEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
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

    /**
     * The player right-clicks a face of the block at pos, as Minecraft 1.16 runs it hand by hand (main hand first):
     * Forge's RightClickBlock event (canceled: its result ends the click), then, unless the player sneaks holding an
     * item, the block's onBlockActivated, then the held item's onItemUse; if none took the click, the item's
     * onItemRightClick (useItem). Returns the result of the click.
     */
    public static ActionResultType rightClickBlock(ServerPlayerEntity player, BlockPos pos, Direction face) {
        Vector3d at = new Vector3d(pos.func_177958_n() + 0.5D + face.func_82601_c() * 0.5D, pos.func_177956_o() + 0.5D + face.getYOffset() * 0.5D,
                pos.func_177952_p() + 0.5D + face.func_82599_e() * 0.5D);
        BlockRayTraceResult hit = new BlockRayTraceResult(at, face, pos, false);
        for (Hand hand : Hand.values()) {
            ActionResultType result = useItemOn(player, hand, hit);
            if (result.isSuccessOrConsume() || result == ActionResultType.FAIL) return result;
            if (!player.func_184586_b(hand).func_190926_b() && useItem(player, hand).isSuccessOrConsume()) return ActionResultType.SUCCESS;
        }
        return ActionResultType.PASS;
    }

    /** The server's part of a right-click on a block with one hand (PlayerInteractionManager with Forge's event). */
    private static ActionResultType useItemOn(ServerPlayerEntity player, Hand hand, BlockRayTraceResult hit) {
        World world = player.field_70170_p;
        ItemStack stack = player.func_184586_b(hand);
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, hit.getPos(), hit);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        boolean holdsItem = !player.func_184586_b(Hand.MAIN_HAND).func_190926_b() || !player.func_184586_b(Hand.OFF_HAND).func_190926_b();
        if (!(player.func_213453_ef() && holdsItem)) {
            ActionResultType result = world.func_180495_p(hit.getPos()).onBlockActivated(world, player, hand, hit);
            if (result.isSuccessOrConsume()) return result;
        }
        return stack.func_190926_b() ? ActionResultType.PASS : stack.func_77973_b().onItemUse(new ItemUseContext(player, hand, hit));
    }

    /** The player right-clicks with the item in the hand where no block took the click; the hand gets the stack left. */
    public static ActionResultType useItem(ServerPlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (stack.func_190926_b()) return ActionResultType.PASS;
        ActionResult<ItemStack> result = stack.func_77973_b().onItemRightClick(player.field_70170_p, player, hand);
        ItemStack left = result.getResult();
        if (left != stack || left.func_190926_b()) player.func_184611_a(hand, left.func_190926_b() ? ItemStack.field_190927_a : left);
        return result.getType();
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
