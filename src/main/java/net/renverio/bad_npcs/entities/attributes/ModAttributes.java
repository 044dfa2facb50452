/*
 * Registers the mod's custom entity attributes through a deferred register under the bad_npcs
 * namespace, so the attribute exists only once ATTRIBUTES has been hooked to the mod event bus.
 */
package net.renverio.bad_npcs.entities.attributes;

import java.util.function.Supplier;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModAttributes {
    public static final DeferredRegister<Attribute> ATTRIBUTES = DeferredRegister.create(
            ForgeRegistries.ATTRIBUTES, "bad_npcs");

    /**
     * A ranged attribute with default 12, lower bound 0.5 and upper bound 1024; because the
     * registry name already carries a prefix, the full id becomes
     * bad_npcs:bad_npcs.max_extra_health.
     */
    public static final RegistryObject<Attribute> MAX_EXTRA_HEALTH = register("bad_npcs.max_extra_health",() -> new RangedAttribute("attribute.name.bad_npcs.max_extra_health", 12D, 0.5D, 1024.0D).m_22084_(true));

    /**
     * All entries go through this helper so they land in the same ATTRIBUTES register.
     */
    private static RegistryObject<Attribute> register(String name, Supplier<Attribute> sup) {
        return ATTRIBUTES.register(name, sup);
    }
}
