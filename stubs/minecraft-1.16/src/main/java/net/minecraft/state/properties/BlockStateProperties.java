// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: the vanilla properties the mod uses.
package net.minecraft.state.properties;

import net.minecraft.state.*;
import net.minecraft.util.Direction;

/**
 * Names and allowed values match the game's; its many other properties are not here.
 */
public class BlockStateProperties {
    public static final BooleanProperty field_208151_D = BooleanProperty.create("north");
    public static final BooleanProperty field_208152_E = BooleanProperty.create("east");
    public static final BooleanProperty field_208153_F = BooleanProperty.create("south");
    public static final BooleanProperty field_208154_G = BooleanProperty.create("west");
    public static final DirectionProperty field_208157_J = DirectionProperty.create("facing",
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);
}
