// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    default void m_5856_(Player player) {
    }

    default void m_5785_(Player player) {
    }
}
