/*
 * Container menu with no slots whose only state is a block position, read from the extra data sent
 * when the menu opens.
 */
package net.renverio.bad_npcs.gui;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class UnknownScriptsGui extends AbstractContainerMenu {
    public final BlockPos pos;

    public UnknownScriptsGui(int id, Inventory inventory, FriendlyByteBuf extraData) {
        super(ModMenus.SCRIPTS_GUI.get(), id);
        // The position is read from the start of the buffer, so whoever opens this menu must write
        // a block position first.
        this.pos = extraData.m_130135_();
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Shift-clicking moves nothing: returning the empty stack ends the quick-move at once.
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // Always true, so the menu never closes because of distance or a removed block.
        return true;
    }
}
