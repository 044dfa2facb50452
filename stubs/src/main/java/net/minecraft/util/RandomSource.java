// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.util;

import net.minecraft.world.level.levelgen.LegacyRandomSource;

public interface RandomSource {
    /**
     * Seeds with raw System.nanoTime(); vanilla mixes the time into a unique seed.
     */
    static RandomSource create() {
        return new LegacyRandomSource(System.nanoTime());
    }

    boolean m_188499_();

    double m_188500_();

    float m_188501_();

    int m_188503_(int bound);

    default int m_216339_(int origin, int bound) {
        if (origin >= bound) {
            throw new IllegalArgumentException("bound - origin is non positive");
        }
        return origin + m_188503_(bound - origin);
    }

    default int m_216332_(int min, int max) {
        return m_188503_(max - min + 1) + min;
    }
}
