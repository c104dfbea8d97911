// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the host's client part (renderers, colours, screens).
package host;

import com.mojang.blaze3d.matrix.MatrixStack;
import javax.annotation.Nullable;
import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ScreenManager;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.color.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.entity.*;
import net.minecraft.entity.player.*;
import net.minecraft.inventory.container.*;
import net.minecraft.util.text.ITextComponent;
import net.minecraftforge.client.event.ColorHandlerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.client.registry.RenderingRegistry;

public final class ClientHost {
    /** Packed light of block light 15 and sky light 15. */
    public static final int FULL_BRIGHT = 0xF000F0;

    private static EntityRendererManager renderManager;
    private static BlockColors blockColors;
    private static ItemColors itemColors;

    private ClientHost() {}

    /** Builds the renderers registered through RenderingRegistry, then posts the colour handler events. */
    public static void load(IEventBus modBus) {
        Minecraft minecraft = Minecraft.func_71410_x();
        renderManager = new EntityRendererManager(minecraft.func_110434_K());
        RenderingRegistry.loadEntityRenderers(renderManager);
        blockColors = new BlockColors();
        modBus.post(new ColorHandlerEvent.Block(blockColors));
        itemColors = new ItemColors();
        modBus.post(new ColorHandlerEvent.Item(itemColors, blockColors));
    }

    public static Minecraft minecraft() {
        return Minecraft.func_71410_x();
    }

    public static EntityRendererManager renderManager() {
        return renderManager;
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<? super T> renderer(EntityType<T> type) {
        return (EntityRenderer<? super T>) renderManager.getRenderers().get(type);
    }

    public static BlockColors blockColors() {
        return blockColors;
    }

    public static ItemColors itemColors() {
        return itemColors;
    }

    /** The chunk render layer set for the block, or null for the default (solid). */
    @Nullable
    public static RenderType renderLayer(Block block) {
        return RenderTypeLookup.getRenderLayer(block);
    }

    public static boolean hasScreen(ContainerType<?> type) {
        return ScreenManager.getScreenFactory(type, minecraft(), 0, null).isPresent();
    }

    /** Builds the screen bound to the container's type for this client container, and displays it. */
    public static <T extends Container> Screen openScreen(ContainerType<T> type, T container, PlayerInventory playerInventory,
                                                          ITextComponent title) {
        Screen screen = ScreenManager.getScreenFactory(type, minecraft(), container.windowId, title)
                .orElseThrow(() -> new IllegalStateException("No screen bound to " + type))
                .create(container, playerInventory, title);
        minecraft().func_147108_a(screen);
        return screen;
    }

    /**
     * Handles the open-window message the server last sent the player, as the client does: the container type builds
     * the client container from the opener's extra data (IForgeContainerType), then the screen bound to the type opens
     * on it. The stand-in has no separate client world or player: the client side is handed the same player's inventory.
     */
    public static Screen openMenu(ServerPlayerEntity player) {
        if (player.openContainer == null) throw new IllegalStateException(player + " was sent no menu");
        return openMenu(player.openContainer.getType(), player);
    }

    private static <T extends Container> Screen openMenu(ContainerType<T> type, ServerPlayerEntity player) {
        T container = type.create(player.openContainer.windowId, player.field_71071_by, player.openContainerData.copy());
        return openScreen(type, container, player.field_71071_by, player.openContainerTitle);
    }

    /** Draws a frame of the screen: background, labels, into its blits and the font's drawn text. */
    public static void renderScreen(Screen screen, int mouseX, int mouseY) {
        screen.func_230430_a_(new MatrixStack(), mouseX, mouseY, 0.0F);
    }

    /** Renders the entity with its renderer and returns the buffers it drew into (render types, boxes). */
    public static <T extends Entity> IRenderTypeBuffer.Impl renderEntity(T entity, float partialTicks) {
        EntityRenderer<? super T> renderer = renderManager.func_78713_a(entity);
        if (renderer == null) {
            throw new IllegalStateException("No renderer for " + entity.func_200600_R());
        }
        IRenderTypeBuffer.Impl buffer = new IRenderTypeBuffer.Impl();
        renderer.func_225623_a_(entity, entity.field_70177_z, partialTicks, new MatrixStack(), buffer, FULL_BRIGHT);
        return buffer;
    }
}
