// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    // The open menu; null while none is open (the stand-in has no inventory menu).
    @Nullable
    public AbstractContainerMenu f_36096_;
    // Chat lines sent to this player (m_213846_).
    public final List<Component> messages = new ArrayList<>();
    public boolean creative;

    protected Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return LivingEntity.createLivingAttributes()
                .m_22268_(Attributes.f_22281_, 1.0D)
                .m_22268_(Attributes.f_22279_, 0.1F)
                .m_22268_(Attributes.f_22282_, 0.0D)
                .m_22268_(ForgeMod.ENTITY_REACH.get(), ForgeMod.ENTITY_REACH.get().getDefaultValue());
    }

    public Inventory getInventory() {
        return inventory;
    }

    public abstract boolean m_7500_();

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The creative flag blocks all damage here; vanilla blocks damage for the invulnerable
        // ability unless the source bypasses invulnerability, and scales some damage by
        // difficulty.
        return !creative && super.m_6469_(source, amount);
    }

    @Override
    public boolean canBeSeenAsEnemy() {
        return !creative && super.canBeSeenAsEnemy();
    }

    @Override
    public void m_8107_() {
        super.m_8107_();
        inventory.tick();
    }

    // Right click on an entity.
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        // Only the entity's interact runs here; vanilla also handles spectators and, on a pass,
        // the held item's interaction with a living target.
        return entity.interact(this, hand);
    }

    public boolean m_36356_(ItemStack stack) {
        return inventory.add(stack);
    }

    @Override
    public void m_213846_(Component message) {
        messages.add(message);
    }

    public OptionalInt m_5893_(@Nullable MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        if (f_36096_ != null) {
            f_36096_.removed(this);
            f_36096_ = null;
        }
    }

    @Override
    public Iterable<ItemStack> m_6168_() {
        return inventory.armor;
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        if (slot == EquipmentSlot.MAINHAND) {
            return inventory.getSelected();
        }
        return slot == EquipmentSlot.OFFHAND ? inventory.offhand.get(0) : inventory.armor.get(slot.getIndex());
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) {
            inventory.items.set(inventory.selected, stack);
        } else if (slot == EquipmentSlot.OFFHAND) {
            inventory.offhand.set(0, stack);
        } else {
            inventory.armor.set(slot.getIndex(), stack);
        }
    }

    @Override
    public HumanoidArm m_5737_() {
        // Always the right arm here; vanilla reads the main arm from the player's settings.
        return HumanoidArm.RIGHT;
    }
}
