// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.util;

import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

public class ByIdMap {
    @SuppressWarnings("unchecked")
    public static <T> IntFunction<T> m_262839_(ToIntFunction<T> keyExtractor, T[] values, OutOfBoundsStrategy strategy) {
        Object[] byId = new Object[values.length];
        for (T value : values) {
            int id = keyExtractor.applyAsInt(value);
            if (id < 0 || id >= values.length) {
                throw new IllegalArgumentException("Values are not continous, found index " + id + " for value: " + value);
            }
            // A duplicate id silently overwrites here; vanilla throws on duplicates.
            byId[id] = value;
        }
        int size = byId.length;
        return id -> (T) switch (strategy) {
            case ZERO -> byId[id >= 0 && id < size ? id : 0];
            case WRAP -> byId[Math.floorMod(id, size)];
            case CLAMP -> byId[Math.min(Math.max(id, 0), size - 1)];
        };
    }

    public enum OutOfBoundsStrategy {
        ZERO, WRAP, CLAMP
    }
}
