// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

// Plain redstone: a position's signal towards a side is its block's getSignal (no conduction through solid blocks).
public interface SignalGetter extends BlockGetter {
    default int getSignal(BlockPos pos, Direction direction) {
        return m_8055_(pos).m_60746_(this, pos, direction);
    }

    default boolean m_276867_(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (getSignal(pos.m_121945_(direction), direction) > 0) {
                return true;
            }
        }
        return false;
    }
}
