// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a block's colour on maps.
package net.minecraft.world.level.material;

public class MapColor {
    public static final MapColor NONE = new MapColor(0, 0);
    public static final MapColor DIRT = new MapColor(10, 9923917);
    public static final MapColor WATER = new MapColor(12, 4210943);

    public final int id;
    public final int col;

    private MapColor(int id, int col) { this.id = id; this.col = col; }
}
