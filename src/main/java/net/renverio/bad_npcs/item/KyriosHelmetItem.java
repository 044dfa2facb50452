/*
 * Keeps a charge counter from 0 to 200 on a helmet stack, stored as the int "charge" in its
 * custom-data component. On the server, inventoryTick adds 1 per tick while a helmet of this item
 * is worn on the head and canCharge holds. It takes 1 per tick while isDeadOrDying or
 * isInWaterOrBubble is true. charge applies the signed step with clamping, and getCharge,
 * isCharged and maxChargeLevel read the result.
 */
package net.renverio.bad_npcs.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

public class KyriosHelmetItem extends KyriosArmorItem {
    public KyriosHelmetItem(Holder<ArmorMaterial> materialIn, ArmorItem.Type slot, Item.Properties builder) {
        super(materialIn, slot, builder);
    }

    public void charge(int charge, LivingEntity mob, ItemStack stack) {
        // A stack without the tag reads 0, so a fresh helmet starts empty; the value is read once,
        // before any update.
        int chargeByTag = stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt("charge");
        String _tagName = "tagName";
        double _tagValue = 0.0;

        // Drains apply whether or not canCharge holds and stop at 0, so stored 0 with charge -1
        // stays 0.
        if(charge < 0){
            CustomData.update(DataComponents.CUSTOM_DATA, stack, (tag) -> {
                tag.putInt("charge", Math.max(chargeByTag + charge, 0));
            });
        }

        // Gains need canCharge and are capped at 200, so stored 195 with charge 10 becomes 200,
        // not 205.
        if(canCharge(mob, stack)) {
            if (charge > 0) {
                if ((chargeByTag + charge) > maxChargeLevel()) {
                    CustomData.update(DataComponents.CUSTOM_DATA, stack, (tag) -> {
                        tag.putInt("charge", maxChargeLevel());
                    });
                } else {
                    CustomData.update(DataComponents.CUSTOM_DATA, stack, (tag) -> {
                        tag.putInt("charge", chargeByTag + charge);
                    });
                }
            }
        }
    }

    public int getCharge(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getInt("charge");
    }

    public int maxChargeLevel() {
        return 200;
    }

    public boolean isCharged(ItemStack stack) {
        return getCharge(stack) >= maxChargeLevel();
    }

    public boolean canCharge(LivingEntity mob, ItemStack stack) {
        return !mob.isDeadOrDying() && !mob.isInWaterOrBubble();
    }

    /**
     * True only when the stack's own equipment slot is HEAD; the mob is not consulted.
     */
    public boolean hasFullArmorSet(LivingEntity mob, ItemStack stack) {
        return stack.getEquipmentSlot() == EquipmentSlot.HEAD;
    }

    @Override
    public void inventoryTick(ItemStack itemstack, Level world, Entity entity, int slot, boolean selected) {
        if (!world.isClientSide() && entity instanceof LivingEntity livingEntity) {
            // This compares item types, not stacks. Any stack of this item ticked in the inventory
            // charges while a helmet of the same item is on the head, and from empty it takes 200
            // ticks to reach isCharged.
            if (livingEntity.getItemBySlot(EquipmentSlot.HEAD).is(itemstack.getItem())) {
                if (canCharge(livingEntity, itemstack) && getCharge(itemstack) < maxChargeLevel()) {
                    charge(1, livingEntity, itemstack);
                } else if (!canCharge(livingEntity, itemstack)) {
                    charge(-1, livingEntity, itemstack);
                }
            }
        }
    }
}
