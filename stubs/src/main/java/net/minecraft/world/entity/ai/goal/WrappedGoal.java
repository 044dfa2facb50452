// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity.ai.goal;

/**
 * Vanilla's wrapper extends Goal and forwards to it; this stub does not extend Goal.
 */
public class WrappedGoal {
    private final Goal goal;
    private final int priority;
    private boolean isRunning;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public boolean canBeReplacedBy(WrappedGoal other) {
        return goal.m_6767_() && other.priority < priority;
    }

    public void start() {
        if (!isRunning) {
            isRunning = true;
            goal.m_8056_();
        }
    }

    public void stop() {
        if (isRunning) {
            isRunning = false;
            goal.m_8041_();
        }
    }

    public boolean isRunning() {
        return isRunning;
    }

    public Goal getGoal() {
        return goal;
    }
}
