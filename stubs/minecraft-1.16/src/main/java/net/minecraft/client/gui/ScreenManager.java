// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: screen factories bound per container type.
package net.minecraft.client.gui;

import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.entity.player.PlayerInventory;
import net.minecraft.inventory.container.*;
import net.minecraft.util.text.ITextComponent;

public class ScreenManager {
    private static final Map<ContainerType<?>, IScreenFactory<?, ?>> FACTORIES = new ConcurrentHashMap<>();

    /** registerFactory */
    public static <M extends Container, U extends Screen & IHasContainer<M>> void func_216911_a(
            ContainerType<? extends M> type, IScreenFactory<M, U> factory) {
        FACTORIES.put(type, factory);
    }

    /** Forge: the factory bound to this container type, if any. */
    @SuppressWarnings("unchecked")
    public static <T extends Container> Optional<IScreenFactory<T, ?>> getScreenFactory(
            ContainerType<T> type, Minecraft minecraft, int windowId, ITextComponent title) {
        return Optional.ofNullable((IScreenFactory<T, ?>) FACTORIES.get(type));
    }

    // Minecraft also bounds U by IHasContainer<T> here; javac 17 cannot infer the mod's implicit lambdas against that.
    public interface IScreenFactory<T extends Container, U extends Screen> {
        U create(T container, PlayerInventory playerInventory, ITextComponent title);
    }
}
