// Stand-in for Forge 47: not the real implementation.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/**
 * No register methods here, unlike Forge's event, which offers registerSpriteSet and similar.
 */
public class RegisterParticleProvidersEvent extends Event {
}
