/*
 * Narrows the field of view by 20 percent while the player read from Minecraft.m_91087_().f_91074_
 * has the ELECTROCUTE effect, hooked into Forge's ComputeFov viewport event on the client only.
 */
package net.renverio.bad_npcs.events;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.renverio.bad_npcs.effects.ModEffects;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class PlayerModifiersEvent{
    private float darkRange = 0.1F;

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void setupFov(ViewportEvent.ComputeFov event) {
        if (event != null) {
            Player player = Minecraft.m_91087_().f_91074_;
            if (player.m_21023_(ModEffects.ELECTROCUTE.get())) {
                // Scales the FOV left by earlier handlers, so 70 becomes 56.
                event.setFOV(event.getFOV() * 0.8f);
            }
        }
    }

}
