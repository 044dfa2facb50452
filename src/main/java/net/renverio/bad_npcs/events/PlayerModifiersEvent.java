package net.renverio.bad_npcs.events;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.player.Player;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ViewportEvent;
import net.renverio.bad_npcs.effects.ModEffects;

@EventBusSubscriber
public class PlayerModifiersEvent{
    private float darkRange = 0.1F;

    @OnlyIn(Dist.CLIENT)
    @SubscribeEvent
    public static void setupFov(ViewportEvent.ComputeFov event) {
        if (event != null) {
            Player entity = Minecraft.getInstance().player;
            if (entity.hasEffect(ModEffects.ELECTROCUTE)) {
                event.setFOV(event.getFOV() * 0.8f);
            }
        }
    }

}
