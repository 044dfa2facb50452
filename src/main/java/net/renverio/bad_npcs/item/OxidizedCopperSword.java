/*
 * Sword on the OXIDIZED_COPPER tier with +3 damage and -2.4 speed, giving 1.6 attacks per second.
 */
package net.renverio.bad_npcs.item;

import net.minecraft.world.item.SwordItem;

public class OxidizedCopperSword extends SwordItem{
    public OxidizedCopperSword(Properties properties) {
        super(ModTiers.OXIDIZED_COPPER, 3, -2.4f, properties);
    }
}
