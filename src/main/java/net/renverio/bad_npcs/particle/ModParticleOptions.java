/*
 * On the client, during particle provider registration, binds the SCARLET_SPARKLES type to
 * ScarletSparkles.Provider, constructed through Provider::new with that type's sprite set.
 */
package net.renverio.bad_npcs.particle;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bad_npcs", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class ModParticleOptions {

    /**
     * LOW priority makes this handler run after higher-priority handlers of the same event.
     */
    @SubscribeEvent(priority = EventPriority.LOW)
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        Minecraft.m_91087_().f_91061_.m_107378_(ModParticleTypes.SCARLET_SPARKLES.get(), ScarletSparkles.Provider::new);
    }
}
