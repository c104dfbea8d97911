// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: Forge: a loaded mod (its id).
package net.minecraftforge.fml;

public abstract class ModContainer {
    protected final String modId;

    protected ModContainer(String modId) { this.modId = modId; }

    public String getModId() { return modId; }
}
