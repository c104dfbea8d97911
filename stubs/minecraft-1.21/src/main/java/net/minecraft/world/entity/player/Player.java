// Stand-in of Minecraft 1.21 / Forge for Animal Overhaul: a player: inventory, hands, messages, menus.
package net.minecraft.world.entity.player;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final String name;
    @Nullable public AbstractContainerMenu containerMenu;
    protected int containerCounter;

    protected Player(Level level, BlockPos pos, float yRot, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1F);
    }

    public Inventory getInventory() { return inventory; }
    @Override public Component getName() { return Component.literal(name); }

    public abstract boolean isCreative();
    public abstract boolean isSpectator();

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.getSelected();
            case OFFHAND -> inventory.offhand.get(0);
            default -> inventory.armor.get(slot.ordinal() - 2);
        };
    }

    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot) {
            case MAINHAND -> inventory.items.set(inventory.selected, stack);
            case OFFHAND -> inventory.offhand.set(0, stack);
            default -> inventory.armor.set(slot.ordinal() - 2, stack);
        }
    }

    /** One tick; the pose follows the sneak key, as Minecraft's updatePlayerPose does. */
    @Override
    public void tick() {
        super.tick();
        // Minecraft's updatePlayerPose also chooses flying, sleeping, swimming and spin-attack
        // poses, doesn't crouch while flying, and falls back to crouching or swimming where
        // standing doesn't fit.
        if (!isDeadOrDying()) setPose(isShiftKeyDown() ? Pose.CROUCHING : Pose.STANDING);
    }

    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    /** Right-clicks an entity: Forge's EntityInteract event first (cancelling it ends the click), then the entity's interaction. */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        if (isSpectator()) return InteractionResult.PASS;
        PlayerInteractEvent.EntityInteract event = new PlayerInteractEvent.EntityInteract(this, hand, entity);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        // This stub stops here; Minecraft, if the entity doesn't consume the click, next lets the
        // held item act on a living entity.
        return entity.interact(this, hand);
    }

    @Nullable
    public ItemEntity drop(ItemStack stack, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        ItemEntity item = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
        // No throw velocity is given, unlike Minecraft.
        item.setPickUpDelay(40);
        level().addFreshEntity(item);
        return item;
    }

    public void displayClientMessage(Component message, boolean actionBar) {}

    /** Opens the provider's menu (server side); the stand-in's ServerPlayer does the work. */
    public OptionalInt openMenu(@Nullable MenuProvider provider) { return OptionalInt.empty(); }

    public void closeContainer() { containerMenu = null; }
}
