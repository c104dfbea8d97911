// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: the client part of loading (renderers, layers, colours) and client-side host steps.
package host;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.*;
import net.minecraft.client.model.geom.*;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.client.sounds.SoundEngine;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;
import net.minecraftforge.client.event.*;
import net.minecraftforge.eventbus.api.IEventBus;

public final class ClientHost {
    /** Full-bright packed light, as the game passes for an entity in daylight. */
    public static final int FULL_BRIGHT = 0xF000F0;

    private static Map<ModelLayerLocation, LayerDefinition> layerDefinitions = Map.of();
    private static EntityModelSet modelSet = new EntityModelSet(Map.of());
    private static Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
    private static BlockColors blockColors = new BlockColors();
    private static ItemColors itemColors = new ItemColors();

    private ClientHost() {
    }

    /** Layer definitions and renderers, baked as the game does on resource load; then block and item colours. */
    public static void load(IEventBus modBus) {
        Map<ModelLayerLocation, Supplier<LayerDefinition>> registered = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(registered));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));

        Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>(LayerDefinitions.createRoots());
        registered.forEach((location, supplier) -> roots.put(location, supplier.get()));
        layerDefinitions = Collections.unmodifiableMap(roots);
        modelSet = new EntityModelSet(layerDefinitions);

        EntityRendererProvider.Context context = new EntityRendererProvider.Context(modelSet);
        Map<EntityType<?>, EntityRenderer<?>> built = new LinkedHashMap<>();
        providers.forEach((type, provider) -> {
            try {
                built.put(type, provider.create(context));
            } catch (RuntimeException e) {
                throw new IllegalStateException("Failed to create model for " + type, e);
            }
        });
        renderers = Collections.unmodifiableMap(built);

        blockColors = new BlockColors();
        itemColors = new ItemColors();
        modBus.post(new RegisterColorHandlersEvent.Block(blockColors));
        modBus.post(new RegisterColorHandlersEvent.Item(itemColors, blockColors));
    }

    /** Every layer definition known (vanilla ones the renderers need, then the mod's). */
    public static Map<ModelLayerLocation, LayerDefinition> layerDefinitions() { return layerDefinitions; }

    public static EntityModelSet modelSet() { return modelSet; }

    /** The renderer built for each entity type the mod registered one for. */
    public static Map<EntityType<?>, EntityRenderer<?>> renderers() { return renderers; }

    @SuppressWarnings("unchecked")
    public static <T extends Entity> EntityRenderer<T> renderer(EntityType<T> type) { return (EntityRenderer<T>) renderers.get(type); }

    /** Renders one frame of the entity through its renderer; the returned buffers hold what was drawn, per render type. */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> MultiBufferSource.BufferSource render(T entity, float partialTicks) {
        EntityRenderer<T> renderer = (EntityRenderer<T>) renderers.get(entity.getType());
        if (renderer == null) throw new IllegalStateException("No renderer for " + entity.getType());
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.render(entity, 0.0F, partialTicks, new PoseStack(), buffers, FULL_BRIGHT);
        return buffers;
    }

    public static BlockColors blockColors() { return blockColors; }

    public static ItemColors itemColors() { return itemColors; }

    /**
     * Handles the open-screen packet the server last sent the player, as the client does: if a screen is bound to the
     * menu type (MenuScreens), the type builds the client menu from the packet's extra data (Forge's IForgeMenuType),
     * then that screen opens on it. Returns the screen, or null if none is bound.
     */
    public static Screen openMenu(ServerPlayer player) {
        ServerPlayer.OpenScreen packet = player.lastOpenScreen;
        if (packet == null) throw new IllegalStateException(player + " was sent no menu");
        return openMenu(packet.type(), packet, player.getInventory());
    }

    private static <T extends AbstractContainerMenu> Screen openMenu(MenuType<T> type, ServerPlayer.OpenScreen packet, Inventory inventory) {
        if (!MenuScreens.screens().containsKey(type)) return null;
        T menu = type.create(packet.containerId(), inventory, packet.extraData());
        return MenuScreens.create(type, menu, inventory, packet.title());
    }

    /** Draws one frame of a screen; the returned graphics hold the blits and strings drawn. */
    public static GuiGraphics renderScreen(Screen screen, int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, mouseX, mouseY, 0.0F);
        return graphics;
    }

    /** Plays a sound through the client's sound manager (PlaySoundEvent first); returns the sound played, or null if a listener dropped it. */
    public static SoundInstance playSound(SoundInstance sound) {
        SoundEngine engine = Minecraft.getInstance().getSoundManager().engine();
        int before = engine.played().size();
        Minecraft.getInstance().getSoundManager().play(sound);
        return engine.played().size() > before ? engine.played().get(engine.played().size() - 1) : null;
    }
}
