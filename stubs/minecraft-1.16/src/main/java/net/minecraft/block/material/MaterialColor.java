// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: map colours of materials.
package net.minecraft.block.material;

public class MaterialColor {
    public static final MaterialColor AIR = new MaterialColor(0x000000);
    public static final MaterialColor STONE = new MaterialColor(0x707070);
    public static final MaterialColor WOOD = new MaterialColor(0x8F7748);
    public static final MaterialColor IRON = new MaterialColor(0xA7A7A7);
    public static final MaterialColor CLAY = new MaterialColor(0xA4A8B8);
    public static final MaterialColor WOOL = new MaterialColor(0xC7C7C7);
    public static final MaterialColor field_151664_l = new MaterialColor(0x976D4D);

    public final int colorValue;

    /**
     * Takes only the colour; the real constructor also takes an index and stores the colour in its
     * static colour table.
     */
    private MaterialColor(int colorValue) {
        this.colorValue = colorValue;
    }
}
