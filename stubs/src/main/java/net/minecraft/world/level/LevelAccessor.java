// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.redstone.CollectingNeighborUpdater;
import net.minecraft.world.ticks.TickPriority;

/**
 * Vanilla's sound, level-event, game-event, chunk-source and tick-container members are absent.
 */
public interface LevelAccessor extends LevelReader, LevelWriter, EntityGetter {
    default void m_186460_(BlockPos pos, Block block, int delay) {
        m_186464_(pos, block, delay, TickPriority.NORMAL);
    }

    void m_186464_(BlockPos pos, Block block, int delay, TickPriority priority);

    RandomSource m_213780_();

    DifficultyInstance getCurrentDifficultyAt(BlockPos pos);

    void m_7106_(ParticleOptions options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed);

    // Vanilla: the block at pos is asked for its new shape after its neighbour at neighborPos changed to neighborState.
    default void neighborShapeChanged(Direction direction, BlockState neighborState, BlockPos pos, BlockPos neighborPos, int flags, int recursionLeft) {
        CollectingNeighborUpdater.executeShapeUpdate(this, direction, neighborState, pos, neighborPos, flags, recursionLeft);
    }
}
