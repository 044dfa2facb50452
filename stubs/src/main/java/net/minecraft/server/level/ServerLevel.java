// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.ticks.TickPriority;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server = new MinecraftServer();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    private long subTickCount;

    private record ScheduledTick(BlockPos pos, Block block, long triggerTick, TickPriority priority, long subTickOrder) {
    }

    public ServerLevel() {
        super(false);
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Nullable
    public Entity m_8791_(UUID uuid) {
        for (Entity entity : entities) {
            if (uuid.equals(entity.m_20148_())) {
                return entity;
            }
        }
        return null;
    }

    // Returns how many players it was sent to.
    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        // Counts every player with no distance check and sends nothing; vanilla counts only
        // players near the spot.
        return players().size();
    }

    // A tick already waiting for the same block at the same place is not added again (as vanilla).
    @Override
    public void m_186464_(BlockPos pos, Block block, int delay, TickPriority priority) {
        for (ScheduledTick tick : scheduledTicks) {
            if (tick.pos().equals(pos) && tick.block() == block) {
                return;
            }
        }
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay, priority, subTickCount++));
    }

    // The scheduled block ticks that are due run, in time and priority order, if their block is still there.
    @Override
    protected void tickBlocks() {
        // Runs every due tick at once; vanilla caps how many run per game tick.
        List<ScheduledTick> due = new ArrayList<>();
        for (ScheduledTick tick : scheduledTicks) {
            if (tick.triggerTick() <= gameTime) {
                due.add(tick);
            }
        }
        scheduledTicks.removeAll(due);
        due.sort(Comparator.comparingLong(ScheduledTick::triggerTick).thenComparing(ScheduledTick::priority)
                .thenComparingLong(ScheduledTick::subTickOrder));
        for (ScheduledTick tick : due) {
            BlockState state = m_8055_(tick.pos());
            if (state.m_60713_(tick.block())) {
                state.tick(this, tick.pos(), f_46441_);
            }
        }
    }
}
