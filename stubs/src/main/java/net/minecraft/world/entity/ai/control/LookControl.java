// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

// Keeps the point it was asked to look at; the mob's head is not turned.
public class LookControl {
    protected double wantedX;
    protected double wantedY;
    protected double wantedZ;

    public LookControl(Mob mob) {
    }

    public void m_24960_(Entity entity, float yMax, float xMax) {
        double y = entity instanceof LivingEntity ? entity.m_20188_() : (entity.m_20191_().f_82289_ + entity.m_20191_().f_82292_) / 2.0D;
        m_24946_(entity.m_20185_(), y, entity.m_20189_());
    }

    public void m_24946_(double x, double y, double z) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
    }

    public double m_24969_() {
        return wantedX;
    }

    public double m_24970_() {
        return wantedY;
    }

    public double m_24971_() {
        return wantedZ;
    }
}
