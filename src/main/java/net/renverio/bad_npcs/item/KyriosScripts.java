/*
 * Item that, when used through its UseOnContext override by a server-side player, hands that
 * player a MenuProvider for a KyriosScriptsGui. A BlockPos built from the player entity is written
 * into a fresh FriendlyByteBuf and passed to the menu constructor, which matches the window id,
 * inventory and buffer shape that ModMenus registers for this GUI.
 */
package net.renverio.bad_npcs.item;

import io.netty.buffer.Unpooled;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.renverio.bad_npcs.gui.KyriosScriptsGui;

public class KyriosScripts extends Item {
    public KyriosScripts(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Player entity = context.m_43723_();

        // A null or client-side player fails this check, so no menu is offered there, yet SUCCESS
        // is still returned on both sides.
        if (entity instanceof ServerPlayer player) {
            // The position comes from the player entity, not from the clicked block in the
            // context.
            BlockPos blockPos = BlockPos.m_274561_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());

            player.m_5893_(new MenuProvider() {

                @Override
                public Component m_5446_() {
                    return Component.m_237113_("KyriosScriptsGui");
                }

                @Override
                public AbstractContainerMenu m_7208_(int index, Inventory inventory, Player player) {
                    return new KyriosScriptsGui(index, inventory, new FriendlyByteBuf(Unpooled.buffer())
                            .m_130064_(blockPos));
                }
            });
        }

        return InteractionResult.SUCCESS;
    }
}
