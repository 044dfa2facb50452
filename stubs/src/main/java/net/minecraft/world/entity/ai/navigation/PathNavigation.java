// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// No pathfinding: keeps where it was asked to go until stopped; the mob is not moved.
public class PathNavigation {
    @Nullable
    public Vec3 targetPos;

    public PathNavigation(Mob mob, Level level) {
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        targetPos = new Vec3(x, y, z);
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        targetPos = entity.m_20182_();
        return true;
    }

    public void m_26573_() {
        targetPos = null;
    }

    public boolean isDone() {
        return targetPos == null;
    }
}
