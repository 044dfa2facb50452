/*
 * Holds the deferred block-entity-type register for the "bad_npcs" namespace, with the chest block
 * entity type as its only entry. register must be called with an event bus so the register can add
 * its entries to the registry.
 */
package net.renverio.bad_npcs.block.block_entities;

import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.renverio.bad_npcs.block.ModBlocks;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "bad_npcs");

    /**
     * The builder runs inside the supplier, so ModBlocks.ANCIENT_CHEST is looked up only when the
     * register fires and not when this class loads.
     */
    public static final RegistryObject<BlockEntityType<AncientChestBlockEntity>> ANCIENT_CHEST_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("ancient_chest_block_entity",
                    ()-> BlockEntityType.Builder.m_155273_(AncientChestBlockEntity::new,
                            ModBlocks.ANCIENT_CHEST.get()).m_58966_(null));

    public static void register(IEventBus bus) {
        BLOCK_ENTITIES.register(bus);
    }
}
