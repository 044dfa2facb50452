// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity.ai.navigation;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

// No pathfinding: keeps where it was asked to go (and the entity followed) until stopped; the mob is not moved.
public class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    @Nullable
    public Vec3 targetPos;
    @Nullable
    public Entity targetEntity;
    public double speedModifier;

    public PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        targetEntity = null;
        targetPos = new Vec3(x, y, z);
        speedModifier = speed;
        return true;
    }

    public boolean m_5624_(Entity entity, double speed) {
        targetEntity = entity;
        targetPos = entity.m_20182_();
        speedModifier = speed;
        return true;
    }

    public void m_26573_() {
        targetPos = null;
        targetEntity = null;
    }

    public boolean isDone() {
        return targetPos == null;
    }
}
