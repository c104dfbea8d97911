// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: the mod being loaded on this thread.
package net.minecraftforge.fml;

import javax.annotation.Nullable;

public class ModLoadingContext {
    private static final ThreadLocal<ModLoadingContext> CONTEXT = ThreadLocal.withInitial(ModLoadingContext::new);
    @Nullable private ModContainer activeContainer;
    @Nullable private Object languageExtension;

    public static ModLoadingContext get() { return CONTEXT.get(); }

    public void setActiveContainer(@Nullable ModContainer container, @Nullable Object languageExtension) {
        this.activeContainer = container;
        this.languageExtension = languageExtension;
    }

    public String getActiveNamespace() { return activeContainer == null ? "minecraft" : activeContainer.getModId(); }

    @SuppressWarnings("unchecked")
    public <T> T extension() { return (T) languageExtension; }
}
