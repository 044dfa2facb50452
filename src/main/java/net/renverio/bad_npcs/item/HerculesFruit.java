package net.renverio.bad_npcs.item;

import net.minecraft.world.item.Item;

public class HerculesFruit extends Item {
    public HerculesFruit(Properties p_41383_) {
        super(p_41383_);
    }

}
