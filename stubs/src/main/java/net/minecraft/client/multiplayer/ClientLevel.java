// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.client.multiplayer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.ticks.TickPriority;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }

    // The client runs no block ticks.
    @Override
    public void m_186464_(BlockPos pos, Block block, int delay, TickPriority priority) {
    }

    // Vanilla animates random blocks around the player each tick; here every block of the level animates.
    @Override
    protected void tickBlocks() {
        Map<BlockPos, BlockState> copy = new HashMap<>(blocks);
        copy.forEach((pos, state) -> state.m_60734_().m_214162_(state, this, pos, f_46441_));
    }
}
