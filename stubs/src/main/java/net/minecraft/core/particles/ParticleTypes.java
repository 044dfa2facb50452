// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.core.particles;

/**
 * Three plain, unregistered types; Minecraft registers many more.
 */
public class ParticleTypes {
    public static final ParticleType<DustParticleOptions> DUST = new ParticleType<>(false);
    public static final ParticleType<ItemParticleOption> f_123752_ = new ParticleType<>(false);
    public static final ParticleType<BlockParticleOption> f_123794_ = new ParticleType<>(false);
}
