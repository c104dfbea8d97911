// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the host's own part: loads a mod as Forge does (what Minecraft does internally).
package host;

import java.io.*;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.nio.file.*;
import java.util.*;
import java.util.jar.*;
import java.util.stream.Stream;

import net.minecraft.core.*;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.fml.*;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.*;
import net.minecraftforge.fml.javafmlmod.*;
import net.minecraftforge.registries.RegisterEvent;

public final class Host {
    private static final Map<Class<?>, Host> LOADED = new HashMap<>();

    private final FMLModContainer container;
    private final Map<Class<?>, Mod.EventBusSubscriber.Bus> subscribers;

    private Host(FMLModContainer container, Map<Class<?>, Mod.EventBusSubscriber.Bus> subscribers) {
        this.container = container;
        this.subscribers = Collections.unmodifiableMap(subscribers);
    }

    /**
     * Loads the @Mod class as Forge does: constructs it with its mod bus current, registers its
     * @Mod.EventBusSubscriber classes, then fires registration, entity attribute creation, common setup,
     * client setup (running enqueued work) and the client part (ClientHost). A mod loads once per JVM
     * (its registries are static); loading it again returns the same Host.
     */
    public static synchronized Host load(Class<?> modClass) {
        Host loaded = LOADED.get(modClass);
        if (loaded != null) return loaded;
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) throw new IllegalArgumentException(modClass + " has no @Mod annotation");
        Bootstrap.bootStrap();

        IEventBus modBus = BusBuilder.builder().build();
        IEventBus forgeBus = MinecraftForge.EVENT_BUS;
        FMLModContainer container = new FMLModContainer(mod.value(), modBus);
        ModLoadingContext context = ModLoadingContext.get();
        context.setActiveContainer(container, new FMLJavaModLoadingContext(container));
        Map<Class<?>, Mod.EventBusSubscriber.Bus> subscribers = new LinkedHashMap<>();
        try {
            container.setMod(construct(modClass));
            for (Class<?> c : findSubscribers(modClass, mod.value())) {
                Mod.EventBusSubscriber.Bus bus = c.getAnnotation(Mod.EventBusSubscriber.class).bus();
                (bus == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).register(c);
                subscribers.put(c, bus);
            }

            for (MappedRegistry<?> registry : registrationOrder()) modBus.post(new RegisterEvent(registry.key(), registry));
            ForgeHooks.modifyAttributes(modBus);

            DeferredWorkQueue common = new DeferredWorkQueue();
            modBus.post(new FMLCommonSetupEvent(container, common));
            common.runTasks();
            DeferredWorkQueue client = new DeferredWorkQueue();
            modBus.post(new FMLClientSetupEvent(container, client));
            client.runTasks();

            ClientHost.load(modBus);
        } finally {
            context.setActiveContainer(null, null);
        }
        Host host = new Host(container, subscribers);
        LOADED.put(modClass, host);
        return host;
    }

    public String modId() { return container.getModId(); }
    public Object mod() { return container.getMod(); }
    public IEventBus modBus() { return container.getEventBus(); }
    public IEventBus forgeBus() { return MinecraftForge.EVENT_BUS; }

    /** The @Mod.EventBusSubscriber classes found, and the bus each was registered on. */
    public Map<Class<?>, Mod.EventBusSubscriber.Bus> subscribers() { return subscribers; }

    /**
     * The player right-clicks the given face of the block at pos, as Minecraft 1.21 runs it, hand by hand (main hand
     * first): Forge's RightClickBlock event (cancelling it ends the click with its result), then, unless the player
     * sneaks holding an item, the block's useItemOn and (main hand, when that passes to it) useWithoutItem, then the
     * item's useOn; if nothing took the click, the item's use (useItem). Returns the result of the click.
     */
    public static InteractionResult rightClickBlock(ServerPlayer player, BlockPos pos, Direction face) {
        Vec3 at = Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
        BlockHitResult hit = new BlockHitResult(at, face, pos, false);
        for (InteractionHand hand : InteractionHand.values()) {
            ItemStack stack = player.getItemInHand(hand);
            InteractionResult result = useItemOn(player, stack, hand, hit);
            if (result.consumesAction() || result == InteractionResult.FAIL) return result;
            if (!stack.isEmpty() && (result = useItem(player, hand)).consumesAction()) return result;
        }
        return InteractionResult.PASS;
    }

    /** The server's part of a right-click on a block with one hand (ServerPlayerGameMode.useItemOn with Forge's event). */
    private static InteractionResult useItemOn(ServerPlayer player, ItemStack stack, InteractionHand hand, BlockHitResult hit) {
        Level level = player.level();
        BlockState state = level.getBlockState(hit.getBlockPos());
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos(), hit);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        boolean holdsItem = !player.getMainHandItem().isEmpty() || !player.getItemInHand(InteractionHand.OFF_HAND).isEmpty();
        if (!(player.isShiftKeyDown() && holdsItem)) {
            ItemInteractionResult itemResult = state.useItemOn(stack, level, player, hand, hit);
            if (itemResult.consumesAction()) return itemResult.result();
            if (itemResult == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult result = state.useWithoutItem(level, player, hit);
                if (result.consumesAction()) return result;
            }
        }
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().useOn(new UseOnContext(player, hand, hit));
    }

    /** The player right-clicks with the item in the hand where no block took the click (ServerPlayerGameMode.useItem). */
    public static InteractionResult useItem(ServerPlayer player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (player.isSpectator() || stack.isEmpty()) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> holder = stack.getItem().use(player.level(), player, hand);
        ItemStack result = holder.getObject();
        if (result != stack) player.setItemInHand(hand, result);
        if (result.isEmpty()) player.setItemInHand(hand, ItemStack.EMPTY);
        return holder.getResult();
    }

    private static Object construct(Class<?> modClass) {
        try {
            return modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Failed to construct mod " + modClass.getName(), e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modClass.getName(), e);
        }
    }

    /** Forge's order: Minecraft's registries in their own order, then the others by name (Forge's fluid types). */
    private static List<MappedRegistry<?>> registrationOrder() {
        List<MappedRegistry<?>> vanilla = new ArrayList<>(), others = new ArrayList<>();
        for (MappedRegistry<?> r : MappedRegistry.getKnownRegistries()) {
            (r.key().location().getNamespace().equals("minecraft") ? vanilla : others).add(r);
        }
        others.sort((a, b) -> a.key().location().compareNamespaced(b.key().location()));
        vanilla.addAll(others);
        return vanilla;
    }

    /** Scans the directory or jar holding the mod class, as Forge scans the mod file, for this mod's subscribers. */
    private static List<Class<?>> findSubscribers(Class<?> modClass, String modId) {
        List<Class<?>> found = new ArrayList<>();
        for (String name : classNames(modClass)) {
            Class<?> c;
            try {
                c = Class.forName(name, false, modClass.getClassLoader());
            } catch (ClassNotFoundException | LinkageError e) {
                continue;
            }
            Mod.EventBusSubscriber s = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (s != null && (s.modid().isEmpty() || s.modid().equals(modId))) found.add(c);
        }
        return found;
    }

    private static List<String> classNames(Class<?> modClass) {
        List<String> names = new ArrayList<>();
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root)) {
                    files.filter(p -> p.toString().endsWith(".class"))
                            .forEach(p -> names.add(toClassName(root.relativize(p).toString().replace('\\', '/'))));
                }
            } else {
                try (JarFile jar = new JarFile(root.toFile())) {
                    for (Enumeration<JarEntry> e = jar.entries(); e.hasMoreElements(); ) {
                        String n = e.nextElement().getName();
                        if (n.endsWith(".class")) names.add(toClassName(n));
                    }
                }
            }
        } catch (IOException e) {
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        Collections.sort(names);
        return names;
    }

    private static String toClassName(String path) {
        return path.substring(0, path.length() - ".class".length()).replace('/', '.');
    }
}
