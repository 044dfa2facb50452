// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.level.redstone;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

// Vanilla's neighbour updater: updates asked for while one runs are queued and run depth first, not recursively.
public class CollectingNeighborUpdater {
    public static final Direction[] UPDATE_ORDER = {Direction.WEST, Direction.EAST, Direction.DOWN, Direction.UP, Direction.NORTH, Direction.SOUTH};
    private final Level level;
    private final int maxChainedNeighborUpdates;
    private final ArrayDeque<Update> stack = new ArrayDeque<>();
    private final List<Update> addedThisLayer = new ArrayList<>();
    private int count;

    public CollectingNeighborUpdater(Level level, int maxChainedNeighborUpdates) {
        this.level = level;
        this.maxChainedNeighborUpdates = maxChainedNeighborUpdates;
    }

    private interface Update {
        // Runs the next step; true while more steps remain.
        boolean runNext(Level level);
    }

    public static void executeShapeUpdate(LevelAccessor level, Direction direction, BlockState neighborState, BlockPos pos, BlockPos neighborPos, int flags, int recursionLeft) {
        BlockState old = level.m_8055_(pos);
        BlockState updated = old.updateShape(direction, neighborState, level, pos, neighborPos);
        Block.updateOrDestroy(old, updated, level, pos, flags, recursionLeft);
    }

    public void shapeUpdate(Direction direction, BlockState neighborState, BlockPos pos, BlockPos neighborPos, int flags, int recursionLeft) {
        addAndRun(l -> {
            executeShapeUpdate(l, direction, neighborState, pos, neighborPos, flags, recursionLeft);
            return false;
        });
    }

    public void updateNeighborsAtExceptFromFacing(BlockPos pos, Block block, @Nullable Direction skip) {
        addAndRun(new Update() {
            private int idx = UPDATE_ORDER[0] == skip ? 1 : 0;

            @Override
            public boolean runNext(Level l) {
                BlockPos neighbor = pos.m_121945_(UPDATE_ORDER[idx++]);
                // An exception from neighborChanged propagates as it was thrown. Vanilla wraps it
                // in a crash report that names the block being updated.
                l.m_8055_(neighbor).neighborChanged(l, neighbor, block, pos, false);
                if (idx < UPDATE_ORDER.length && UPDATE_ORDER[idx] == skip) {
                    idx++;
                }
                return idx < UPDATE_ORDER.length;
            }
        });
    }

    private void addAndRun(Update update) {
        boolean running = count > 0;
        boolean tooMany = maxChainedNeighborUpdates >= 0 && count >= maxChainedNeighborUpdates;
        count++;
        // Updates past the limit are dropped silently here, while vanilla logs an error naming the
        // first skipped position.
        if (!tooMany) {
            if (running) {
                addedThisLayer.add(update);
            } else {
                stack.push(update);
            }
        }
        if (!running) {
            runUpdates();
        }
    }

    private void runUpdates() {
        try {
            while (!stack.isEmpty() || !addedThisLayer.isEmpty()) {
                for (int i = addedThisLayer.size() - 1; i >= 0; i--) {
                    stack.push(addedThisLayer.get(i));
                }
                addedThisLayer.clear();
                Update update = stack.peek();
                while (addedThisLayer.isEmpty()) {
                    if (!update.runNext(level)) {
                        stack.pop();
                        break;
                    }
                }
            }
        } finally {
            stack.clear();
            addedThisLayer.clear();
            count = 0;
        }
    }
}
