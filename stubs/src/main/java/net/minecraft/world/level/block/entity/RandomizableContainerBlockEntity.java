// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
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
    public ItemStack getItem(int slot) {
        return m_7086_().get(slot);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        m_7086_().set(slot, stack);
        setChanged();
    }
}
