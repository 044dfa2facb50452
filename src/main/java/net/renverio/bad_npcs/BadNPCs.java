/*
 * Mod entry point that Forge builds from the @Mod id. The constructor takes the mod-loading event
 * bus and attaches each of the mod's deferred registries to it. Forge then creates the blocks,
 * items, entity types, block entities, menus, particle types, attributes and effects when it fires
 * its registry events.
 */
package net.renverio.bad_npcs;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.renverio.bad_npcs.block.ModBlocks;
import net.renverio.bad_npcs.block.block_entities.ModBlockEntities;
import net.renverio.bad_npcs.effects.ModEffects;
import net.renverio.bad_npcs.entities.ModEntityTypes;
import net.renverio.bad_npcs.entities.attributes.ModAttributes;
import net.renverio.bad_npcs.gui.ModMenus;
import net.renverio.bad_npcs.item.ModItems;
import net.renverio.bad_npcs.particle.ModParticleTypes;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod(BadNPCs.MOD_ID)
public class BadNPCs {
    /**
     * Also the logger name. It must equal the namespace string that registries such as ModEffects
     * pass literally, or their entries land under a different namespace.
     */
    public static final String MOD_ID = "bad_npcs";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    public BadNPCs() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        ModBlocks.register(modEventBus);
        ModItems.register(modEventBus);
        ModEntityTypes.register(modEventBus);
        ModBlockEntities.register(modEventBus);
        ModMenus.REGISTRY.register(modEventBus);
        ModParticleTypes.PARTICLE_TYPES.register(modEventBus);
        ModAttributes.ATTRIBUTES.register(modEventBus);
        ModEffects.register(modEventBus);
    }
}
