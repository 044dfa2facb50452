// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Vanilla's removeBlock is absent.
 */
public interface LevelWriter {
    boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft);

    default boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        return setBlock(pos, state, flags, 512);
    }

    boolean destroyBlock(BlockPos pos, boolean drop, @Nullable Entity entity, int recursionLeft);

    default boolean m_46961_(BlockPos pos, boolean drop) {
        return m_46953_(pos, drop, null);
    }

    default boolean m_46953_(BlockPos pos, boolean drop, @Nullable Entity entity) {
        return destroyBlock(pos, drop, entity, 512);
    }

    default boolean m_7967_(Entity entity) {
        return false;
    }
}
