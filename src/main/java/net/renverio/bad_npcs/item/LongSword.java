/*
 * Steel-tier sword that reports it can disable shields and gives a player three extra entity reach
 * while it is the selected stack. Each inventory tick adds a modifier with a fixed UUID when the
 * stack is selected. It removes that modifier once this stack is unselected and the m_21205_ stack
 * is not this item, so the UUID is the only link between adding and removing.
 */
package net.renverio.bad_npcs.item;

import java.util.UUID;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

public class LongSword extends SwordItem {
    /**
     * All instances share this UUID, so a modifier added by one long sword stack can be found and
     * removed by any other.
     */
    public UUID longSwordAttributeModifierUUID = UUID.fromString("87f26b91-626f-4396-b032-22e16ee9e038");

    public LongSword(Properties properties) {
        // An attack speed of -3 leaves 4 - 3 = 1 attack per second, slower than the 1.6 of the
        // copper swords.
        super(ModTiers.STEEL, 3, -3, properties);
    }

    @Override
    public boolean canDisableShield(ItemStack stack, ItemStack shield, LivingEntity entity, LivingEntity attacker) {
        return true;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity player, int slotId, boolean selected) {
        if (player instanceof Player) {
            AttributeInstance inst = ((Player) player).m_21051_(ForgeMod.ENTITY_REACH.get());
            // Looking the modifier up by UUID first keeps it from being added again on every tick
            // while the stack is selected.
            if (selected && inst != null && !(inst.m_22111_(longSwordAttributeModifierUUID) != null)) {
                ((Player) player).m_21051_(ForgeMod.ENTITY_REACH.get()).m_22118_(new AttributeModifier(longSwordAttributeModifierUUID, "Long Sword Range", 3, AttributeModifier.Operation.ADDITION));
            } else if(!selected && inst != null && inst.m_22111_(longSwordAttributeModifierUUID) != null && !((Player) player).m_21205_().m_150930_(this)) {
                inst.m_22120_(longSwordAttributeModifierUUID);
            }
        }
    }
}
