/*
 * Sword on the RESTORED_COPPER tier with the same +3 damage and 1.6 attacks per second as the
 * oxidized sword.
 */
package net.renverio.bad_npcs.item;

import net.minecraft.world.item.SwordItem;

public class RestoredCopperSword extends SwordItem {
    
    public RestoredCopperSword(Properties properties) {
        super(ModTiers.RESTORED_COPPER, 3, -2.4f, properties);
    }
}
