// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

// Plain: the stand-in has no loot tables, so nothing is ever loaded from or saved as one.
public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity {
    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        super(type, pos, state);
    }

    protected abstract NonNullList<ItemStack> m_7086_();

    protected abstract void m_6520_(NonNullList<ItemStack> items);

    protected boolean m_59631_(CompoundTag tag) {
        return false;
    }

    protected boolean m_59634_(CompoundTag tag) {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return m_7086_().stream().allMatch(ItemStack::m_41619_);
    }

    @Override
    public ItemStack getItem(int slot) {
        return m_7086_().get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        ItemStack stack = m_7086_().get(slot);
        if (stack.m_41619_() || amount <= 0) {
            return ItemStack.f_41583_;
        }
        ItemStack taken = stack.copy();
        taken.setCount(Math.min(amount, stack.m_41613_()));
        stack.m_41774_(taken.m_41613_());
        setChanged();
        return taken;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        m_7086_().set(slot, stack);
        setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return !f_58859_ && f_58857_ != null && f_58857_.m_7702_(f_58858_) == this;
    }
}
