/*
 * Empty class subscribed to the client-side mod event bus; it handles no events.
 */
package net.renverio.bad_npcs.world;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class Events {
}
