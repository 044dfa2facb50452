// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.item;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);

    @Nullable
    private final Item item;
    private int count;

    public ItemStack(@Nullable ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this.item = item == null ? null : item.asItem();
        this.count = count;
    }

    /**
     * Only id and count round-trip; vanilla also reads and writes the stack's tag and Forge
     * capabilities.
     */
    public static ItemStack m_41712_(CompoundTag compound) {
        ItemStack stack = new ItemStack(Item.byKey(compound.m_128461_("id")), compound.m_128451_("Count"));
        return stack.m_41619_() ? f_41583_ : stack;
    }

    public CompoundTag m_41739_(CompoundTag compound) {
        ResourceLocation key = m_41720_().key();
        compound.m_128359_("id", key == null ? "minecraft:air" : key.toString());
        compound.m_128405_("Count", count);
        return compound;
    }

    public boolean m_41619_() {
        return this == f_41583_ || item == null || item == Items.AIR || count <= 0;
    }

    public Item m_41720_() {
        return m_41619_() ? Items.AIR : item;
    }

    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        setCount(count + amount);
    }

    public void m_41774_(int amount) {
        grow(-amount);
    }

    public boolean m_150930_(Item item) {
        return m_41720_() == item;
    }

    public ItemStack copy() {
        if (m_41619_()) {
            return f_41583_;
        }
        return new ItemStack(item, count);
    }

    public ItemStack m_278832_() {
        ItemStack copy = copy();
        setCount(0);
        return copy;
    }

    public Component m_41611_() {
        // Always the item's translated name; vanilla first uses a custom display name from the
        // stack's tag.
        return Component.m_237115_(m_41720_().getDescriptionId());
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
