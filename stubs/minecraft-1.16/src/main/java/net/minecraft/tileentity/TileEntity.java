// Stand-in of Minecraft 1.16.5 / Forge 36 for Animal Overhaul: a tile entity: data at a block position, saved to NBT.
package net.minecraft.tileentity;

import javax.annotation.Nullable;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class TileEntity {
    private final TileEntityType<?> type;
    @Nullable
    protected World field_145850_b;
    protected BlockPos field_174879_c = BlockPos.ZERO;
    protected boolean removed;
    @Nullable
    private BlockState cachedBlockState;

    public TileEntity(TileEntityType<?> type) {
        this.type = type;
    }

    /** Makes a tile entity from saved NBT (its "id" names the type), or null if the type is unknown. */
    @Nullable
    public static TileEntity readTileEntity(BlockState state, CompoundNBT nbt) {
        TileEntityType<?> type = ForgeRegistries.TILE_ENTITIES.getValue(new ResourceLocation(nbt.func_74779_i("id")));
        if (type == null) return null;
        TileEntity te = type.create();
        te.func_230337_a_(state, nbt);
        return te;
    }

    public TileEntityType<?> getType() {
        return type;
    }

    @Nullable
    public World func_145831_w() {
        return field_145850_b;
    }

    public void setWorldAndPos(World world, BlockPos pos) {
        this.field_145850_b = world;
        this.field_174879_c = pos;
    }

    public BlockPos func_174877_v() {
        return field_174879_c;
    }

    public BlockState func_195044_w() {
        if (cachedBlockState == null) cachedBlockState = field_145850_b.func_180495_p(field_174879_c);
        return cachedBlockState;
    }

    public void updateContainingBlockInfo() {
        cachedBlockState = null;
    }

    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
    }

    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        ResourceLocation id = type.getRegistryName();
        if (id == null) throw new RuntimeException(getClass() + " is missing a mapping! This is a bug!");
        nbt.func_74778_a("id", id.toString());
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        return nbt;
    }

    public CompoundNBT func_189517_E_() {
        return func_189515_b(new CompoundNBT());
    }

    @Nullable
    public SUpdateTileEntityPacket func_189518_D_() {
        return null;
    }

    public void onDataPacket(NetworkManager net, SUpdateTileEntityPacket pkt) {
    }

    public void handleUpdateTag(BlockState state, CompoundNBT tag) {
        func_230337_a_(state, tag);
    }

    public void func_70296_d() {
        // The game also marks the chunk as changed and updates comparator output here; this stub
        // only refreshes the cached block state.
        if (field_145850_b != null) cachedBlockState = field_145850_b.func_180495_p(field_174879_c);
    }

    public boolean func_145837_r() {
        return removed;
    }

    public void remove() {
        // Forge's version also invalidates the tile entity's capabilities here.
        removed = true;
    }

    public void validate() {
        removed = false;
    }
}
