// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

public abstract class ContainerOpenersCounter {
    private int openCount;

    protected abstract void m_142292_(Level level, BlockPos pos, BlockState state);

    protected abstract void m_142289_(Level level, BlockPos pos, BlockState state);

    protected abstract void m_142148_(Level level, BlockPos pos, BlockState state, int previousCount, int newCount);

    protected abstract boolean m_142718_(Player player);

    public void m_155452_(Player player, Level level, BlockPos pos, BlockState state) {
        // Neither this method nor the close and recheck paths emit a container open or close game
        // event, unlike vanilla. Vibration listeners such as sculk sensors notice nothing.
        int previous = openCount++;
        if (previous == 0) {
            m_142292_(level, pos, state);
            scheduleRecheck(level, pos, state);
        }
        m_142148_(level, pos, state, previous, openCount);
    }

    public void m_155468_(Player player, Level level, BlockPos pos, BlockState state) {
        int previous = openCount--;
        if (openCount == 0) {
            m_142289_(level, pos, state);
        }
        m_142148_(level, pos, state, previous, openCount);
    }

    // Counts again the players near the container that have it open.
    public void m_155476_(Level level, BlockPos pos, BlockState state) {
        int count = getOpenCount(level, pos);
        int previous = openCount;
        if (previous != count) {
            if (count != 0 && previous == 0) {
                m_142292_(level, pos, state);
            } else if (count == 0) {
                m_142289_(level, pos, state);
            }
            openCount = count;
        }
        m_142148_(level, pos, state, previous, count);
        if (count > 0) {
            scheduleRecheck(level, pos, state);
        }
    }

    private int getOpenCount(Level level, BlockPos pos) {
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        AABB area = new AABB(x - 5.0F, y - 5.0F, z - 5.0F, x + 1 + 5.0F, y + 1 + 5.0F, z + 1 + 5.0F);
        return level.m_6443_(Player.class, area, this::m_142718_).size();
    }

    private static void scheduleRecheck(Level level, BlockPos pos, BlockState state) {
        level.m_186460_(pos, state.m_60734_(), 5);
    }
}
