// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: who asks for a shape.
package net.minecraft.util.math.shapes;

public interface ISelectionContext {
    static ISelectionContext dummy() {
        return Dummy.INSTANCE;
    }

    enum Dummy implements ISelectionContext {
        INSTANCE
    }
}
