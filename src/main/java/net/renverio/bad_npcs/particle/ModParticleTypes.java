/*
 * Declares a deferred registry of particle types under the bad_npcs namespace and four
 * SimpleParticleType entries in it. The entries are created only once PARTICLE_TYPES is registered
 * on the mod event bus, so get() on any of these RegistryObjects fails before that registry event.
 */
package net.renverio.bad_npcs.particle;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryBuilder;
import net.minecraftforge.registries.RegistryObject;

public class ModParticleTypes extends RegistryBuilder<ParticleType<?>> {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "bad_npcs");
    /**
     * Ids resolve as bad_npcs:scarlet_sparkles and so on, and ModParticleOptions fetches this
     * entry with get() when binding its provider.
     */
    public static final RegistryObject<SimpleParticleType> SCARLET_SPARKLES =
            PARTICLE_TYPES.register("scarlet_sparkles", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> ELECTRIC_ORB =
            PARTICLE_TYPES.register("electric_orb", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> LITTLE_RAY =
            PARTICLE_TYPES.register("little_ray", () -> new SimpleParticleType(true));
    public static final RegistryObject<SimpleParticleType> RUNNING_RAY =
            PARTICLE_TYPES.register("running_ray", () -> new SimpleParticleType(true));
}
