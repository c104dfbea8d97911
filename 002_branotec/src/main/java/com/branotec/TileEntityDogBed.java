/*
 * Tracks time for wolves standing in the bed block and records one wolf UUID as the bed's owner.
 * On every 20th call while field_72995_K is false, it scans the bed's own block box for WolfEntity
 * and keeps a per-wolf time stamp in wolfRestTimes. Once 1200 units of func_82737_E have passed
 * since that stamp, it calls func_70691_i(1.0F) on the wolf. ownerWolfId is set through
 * setOwnerWolf, saved, and sent in the update packet; wolfRestTimes is never written to the tag.
 */
package com.branotec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Nonnull;

import net.minecraft.block.BlockState;
import net.minecraft.entity.passive.WolfEntity;
import net.minecraft.network.play.server.SUpdateTileEntityPacket;
import net.minecraft.tileentity.ITickableTileEntity;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.AxisAlignedBB;

public class TileEntityDogBed extends TileEntity implements ITickableTileEntity {
    public TileEntityDogBed() {
        super(ModBlocks.DOG_BED_TE.get());
    }
    
    /**
     * Maps a wolf UUID to the func_82737_E value of its first qualifying sighting or of its last
     * func_70691_i call.
     */
    private Map<UUID, Long> wolfRestTimes = new HashMap<>();
    private static final long REST_HEAL_INTERVAL = 1200;
    private int tickCounter = 0;
    private UUID ownerWolfId = null;
    
    public void setOwnerWolf(UUID wolfId) {
        this.ownerWolfId = wolfId;
        func_70296_d();
    }
    
    public UUID getOwnerWolfId() {
        return ownerWolfId;
    }
    
    @Override
    public void func_73660_a() {
        if (!func_145831_w().field_72995_K) {
            tickCounter++;
            // The scan runs once per 20 calls; tickCounter itself is not saved.
            if (tickCounter >= 20) {
                tickCounter = 0;
                AxisAlignedBB bedBox = new AxisAlignedBB(func_174877_v());
                List<WolfEntity> wolves = func_145831_w().func_175647_a(
                    WolfEntity.class,
                    bedBox,
                    e -> true
                );
                for (WolfEntity wolf : wolves) {
                    // Only wolves that pass both func_70909_n and func_233685_eM_ count, and the
                    // first sighting only stamps the time. Example: stamped at 1000, scans from
                    // 1020 to 2180 do nothing, and the scan at 2200 calls func_70691_i(1.0F) and
                    // restamps at 2200.
                    if (wolf.func_70909_n() && wolf.func_233685_eM_()) {
                        UUID wolfId = wolf.func_110124_au();
                        long currentTime = func_145831_w().func_82737_E();
                        if (!wolfRestTimes.containsKey(wolfId)) {
                            wolfRestTimes.put(wolfId, currentTime);
                        } else {
                            long lastRest = wolfRestTimes.get(wolfId);
                            if (currentTime - lastRest >= REST_HEAL_INTERVAL) {
                                wolf.func_70691_i(1.0F);
                                wolfRestTimes.put(wolfId, currentTime);
                                func_70296_d();
                            }
                        }
                    }
                }
                // Entries not restamped for more than 12000, which is ten intervals, are dropped.
                // A wolf that comes back later then starts again with a fresh stamp and no
                // immediate call.
                wolfRestTimes.entrySet().removeIf(entry -> 
                    func_145831_w().func_82737_E() - entry.getValue() > REST_HEAL_INTERVAL * 10);
            }
        }
    }
    
    @Override
    public void func_230337_a_(@Nonnull BlockState state, @Nonnull net.minecraft.nbt.CompoundNBT compound) {
        super.func_230337_a_(state, compound);
        if (compound.func_74764_b("OwnerWolfId")) {
            ownerWolfId = UUID.fromString(compound.func_74779_i("OwnerWolfId"));
        }
    }
    @Override
    @Nonnull
    public net.minecraft.nbt.CompoundNBT func_189515_b(@Nonnull net.minecraft.nbt.CompoundNBT compound) {
        super.func_189515_b(compound);
        if (ownerWolfId != null) {
            compound.func_74778_a("OwnerWolfId", ownerWolfId.toString());
        }
        return compound;
    }
    
    @Override
    @Nonnull
    public SUpdateTileEntityPacket func_189518_D_() {
        // The packet carries the full saved tag with type 1, so it includes OwnerWolfId whenever
        // one is set.
        return new SUpdateTileEntityPacket(Objects.requireNonNull(field_174879_c), 1, func_189517_E_());
    }
    
    @Override
    @Nonnull
    public net.minecraft.nbt.CompoundNBT func_189517_E_() {
        return func_189515_b(new net.minecraft.nbt.CompoundNBT());
    }
}
