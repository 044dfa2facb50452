/*
 * Backs a 36-slot storage block whose items are saved to and read from the block's tag and shown
 * through a four-row ChestMenu. Player open and close calls go to a shared openers counter, and
 * its callbacks play a sound placed half a block toward the block's FACING side. The counter
 * counts a player only while their open menu is a ChestMenu over this exact block entity. Every
 * call into the counter is skipped while f_58859_ is set.
 */
package net.renverio.bad_npcs.block.block_entities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.renverio.bad_npcs.block.AncientChest;

public class AncientChestBlockEntity extends RandomizableContainerBlockEntity {

    /**
     * Slot storage; its size must stay equal to m_6643_ and to the menu's 4 rows of 9, because
     * m_142466_ rebuilds the list from m_6643_.
     */
    private NonNullList<ItemStack> items = NonNullList.m_122780_(36, ItemStack.f_41583_);

    private final ContainerOpenersCounter openersCounter = new ContainerOpenersCounter() {
        protected void m_142292_(Level level, BlockPos pos, BlockState state) {
            AncientChestBlockEntity.this.playSound(state, SoundEvents.f_11725_);
            AncientChestBlockEntity.this.updateBlockState(state, true);
        }

        protected void m_142289_(Level level, BlockPos pos, BlockState state) {
            AncientChestBlockEntity.this.playSound(state, SoundEvents.f_11724_);
            AncientChestBlockEntity.this.updateBlockState(state, false);
        }

        protected void m_142148_(Level level, BlockPos pos, BlockState state, int previousCount, int newCount) {
        }

        // A player counts only when their current menu is a ChestMenu whose backing container is
        // this same object, compared by reference, so a player viewing another chest or any other
        // menu type is not counted.
        protected boolean m_142718_(Player player) {
            if (player.f_36096_ instanceof ChestMenu) {
                Container container = ((ChestMenu)player.f_36096_).m_39261_();
                return container == AncientChestBlockEntity.this;
            } else {
                return false;
            }
        }
    };

    public AncientChestBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ANCIENT_CHEST_BLOCK_ENTITY.get(), pos, state);
    }

    /**
     * Items are written only when m_59634_ returns false; otherwise the tag holds no item list.
     */
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        if (!this.m_59634_(tag)) {
            ContainerHelper.m_18973_(tag, this.items);
        }

    }

    /**
     * The list is replaced with a fresh empty one before reading, so stacks held before loading
     * never survive, and when m_59631_ returns true the container stays empty.
     */
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.items = NonNullList.m_122780_(this.m_6643_(), ItemStack.f_41583_);
        if (!this.m_59631_(tag)) {
            ContainerHelper.m_18980_(tag, this.items);
        }

    }

    public int m_6643_() {
        return 36;
    }

    protected NonNullList<ItemStack> m_7086_() {
        return this.items;
    }

    protected void m_6520_(NonNullList<ItemStack> items) {
        this.items = items;
    }

    protected Component m_6820_() {
        return Component.m_237115_("container.ancient_chest");
    }

    protected AbstractContainerMenu m_6555_(int containerId, Inventory inventory) {
        // The last argument is the row count, and 4 rows of 9 slots cover exactly the 36 items.
        return new ChestMenu(MenuType.f_39960_, containerId, inventory, this, 4);
    }

    /**
     * Skipped while f_58859_ is set or when player.m_5833_() is true; m_5785_ applies the same
     * guards before forwarding to the counter.
     */
    public void m_5856_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            this.openersCounter.m_155452_(player, this.m_58904_(), this.m_58899_(), this.m_58900_());
        }

    }

    public void m_5785_(Player player) {
        if (!this.f_58859_ && !player.m_5833_()) {
            this.openersCounter.m_155468_(player, this.m_58904_(), this.m_58899_(), this.m_58900_());
        }

    }

    public void recheckOpen() {
        if (!this.f_58859_) {
            this.openersCounter.m_155476_(this.m_58904_(), this.m_58899_(), this.m_58900_());
        }

    }

    void updateBlockState(BlockState pState, boolean pIsOpen) {
    }

    /**
     * The position is the block centre shifted half a block along the FACING vector: a block at
     * (10, 64, -3) with vector (0, 0, -1) plays at (10.5, 64.5, -3.0). Volume is fixed at 0.5, and
     * pitch is 0.9 plus a tenth of the float from f_46441_.
     */
    void playSound(BlockState pState, SoundEvent pSound) {
        Vec3i vec3i = pState.m_61143_(AncientChest.FACING).m_122436_();
        double x = this.f_58858_.m_123341_() + 0.5D + vec3i.m_123341_() / 2.0D;
        double y = this.f_58858_.m_123342_() + 0.5D + vec3i.m_123342_() / 2.0D;
        double z = this.f_58858_.m_123343_() + 0.5D + vec3i.m_123343_() / 2.0D;
        this.f_58857_.m_6263_((Player)null, x, y, z, pSound, SoundSource.BLOCKS, 0.5F, this.f_58857_.f_46441_.m_188501_() * 0.1F + 0.9F);
    }
}
