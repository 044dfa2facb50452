/*
 * Plain Item subclass whose food effects come entirely from its Properties.
 */
package net.renverio.bad_npcs.item;

import net.minecraft.world.item.Item;

public class HerculesFruit extends Item {
    public HerculesFruit(Properties properties) {
        super(properties);
    }

}
