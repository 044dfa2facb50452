// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;

// Vanilla's default suppliers (here only the player's) plus those put by Forge's EntityAttributeCreationEvent.
public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    public static void put(EntityType<?> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static AttributeSupplier getSupplier(EntityType<?> type) {
        if (type == EntityType.PLAYER && !SUPPLIERS.containsKey(type)) {
            SUPPLIERS.put(type, Player.createAttributes().m_22265_());
        }
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier == null) {
            throw new IllegalStateException("No attributes registered for " + type.getDescriptionId());
        }
        return supplier;
    }
}
