// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final Player player;
    public final NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public final NonNullList<ItemStack> armor = NonNullList.m_122780_(4, ItemStack.f_41583_);
    public final NonNullList<ItemStack> offhand = NonNullList.m_122780_(1, ItemStack.f_41583_);
    public int selected;

    public Inventory(Player player) {
        this.player = player;
    }

    public ItemStack getSelected() {
        return items.get(selected);
    }

    // Plain add: the whole stack goes to the first empty slot (no merging with like stacks).
    public boolean add(ItemStack stack) {
        if (stack.m_41619_()) {
            return false;
        }
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).m_41619_()) {
                items.set(i, stack.m_278832_());
                return true;
            }
        }
        return false;
    }

    // Vanilla: every stack gets its item's inventoryTick, told whether its slot index is the selected one.
    public void tick() {
        for (List<ItemStack> compartment : List.of(items, armor, offhand)) {
            for (int i = 0; i < compartment.size(); i++) {
                ItemStack stack = compartment.get(i);
                if (!stack.m_41619_()) {
                    stack.m_41720_().m_6883_(stack, player.m_9236_(), player, i, selected == i);
                }
            }
        }
    }
}
