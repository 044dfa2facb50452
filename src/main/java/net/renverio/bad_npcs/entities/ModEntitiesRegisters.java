/*
 * Hooks two mod-bus events so that every entity type in ModEntityTypes gets its renderer and its
 * attribute set. Both methods list the same nine types, so a new type needs an entry in each.
 * Every .get() call relies on ModEntityTypes having been registered on the mod event bus before
 * these events fire.
 */
package net.renverio.bad_npcs.entities;

import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.renverio.bad_npcs.entities.renderers.BanditRenderer;
import net.renverio.bad_npcs.entities.renderers.BigKnightRenderer;
import net.renverio.bad_npcs.entities.renderers.CopperGuardRenderer;
import net.renverio.bad_npcs.entities.renderers.DarkKnightRenderer;
import net.renverio.bad_npcs.entities.renderers.JackSmithRenderer;
import net.renverio.bad_npcs.entities.renderers.NibblesRenderer;
import net.renverio.bad_npcs.entities.renderers.PeasantRenderer;
import net.renverio.bad_npcs.entities.renderers.WanderingKnightRenderer;
import net.renverio.bad_npcs.entities.renderers.ZombieBanditRenderer;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModEntitiesRegisters {

    @SubscribeEvent
    public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Each renderer is passed as a constructor reference, which the event calls later to build
        // the renderer for that type.
        event.registerEntityRenderer(ModEntityTypes.BANDIT.get(), BanditRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.ZOMBIE_BANDIT.get(), ZombieBanditRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.BIG_KNIGHT.get(), BigKnightRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.DARK_KNIGHT.get(), DarkKnightRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.COPPER_GUARD.get(), CopperGuardRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.WANDERING_KNIGHT.get(), WanderingKnightRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.JACKSMITH.get(), JackSmithRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.PEASANT.get(), PeasantRenderer::new);
        event.registerEntityRenderer(ModEntityTypes.NIBBLES.get(), NibblesRenderer::new);
    }

    @SubscribeEvent
    public static void addEntityAttributes(EntityAttributeCreationEvent event) {
        // Every builder is finished with m_22265_ before it is put; ZombieBandit takes its builder
        // from m_34328_() instead of a createAttributes method.
        event.put(ModEntityTypes.BANDIT.get(), Bandit.createAttributes().m_22265_());
        event.put(ModEntityTypes.ZOMBIE_BANDIT.get(), ZombieBandit.m_34328_().m_22265_());
        event.put(ModEntityTypes.BIG_KNIGHT.get(), BigKnight.createAttributes().m_22265_());
        event.put(ModEntityTypes.DARK_KNIGHT.get(), DarkKnight.createAttributes().m_22265_());
        event.put(ModEntityTypes.COPPER_GUARD.get(), CopperGuard.createAttributes().m_22265_());
        event.put(ModEntityTypes.WANDERING_KNIGHT.get(), WanderingKnight.createAttributes().m_22265_());
        event.put(ModEntityTypes.JACKSMITH.get(), JackSmith.createAttributes().m_22265_());
        event.put(ModEntityTypes.PEASANT.get(), Peasant.createAttributes().m_22265_());
        event.put(ModEntityTypes.NIBBLES.get(), Nibbles.createAttributes().m_22265_());
    }
}
