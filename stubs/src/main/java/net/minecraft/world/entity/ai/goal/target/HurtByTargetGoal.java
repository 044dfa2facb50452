// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.phys.AABB;

// Targets the last entity that hurt the mob; with setAlertOthers, mobs of the same class nearby join in.
public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];
    private int timestamp = -1;

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.m_7021_(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean m_8036_() {
        LivingEntity attacker = f_26135_.getLastHurtByMob();
        if (f_26135_.getLastHurtByMobTimestamp() == timestamp || attacker == null) {
            return false;
        }
        for (Class<?> ignored : toIgnoreDamage) {
            if (ignored.isAssignableFrom(attacker.getClass())) {
                return false;
            }
        }
        // Vanilla returns false here for a player attacker while the universal anger game rule is
        // on; this stub has no such check.
        return canAttack(attacker, null, 0.0D);
    }

    public HurtByTargetGoal m_26044_(Class<?>... reinforcementTypes) {
        this.alertSameType = true;
        this.toIgnoreAlert = reinforcementTypes;
        return this;
    }

    @Override
    public void m_8056_() {
        f_26135_.m_6710_(f_26135_.getLastHurtByMob());
        targetMob = f_26135_.m_5448_();
        timestamp = f_26135_.getLastHurtByMobTimestamp();
        if (alertSameType) {
            alertOthers();
        }
    }

    protected void alertOthers() {
        double range = getFollowDistance();
        AABB area = new AABB(f_26135_.m_20185_(), f_26135_.m_20186_(), f_26135_.m_20189_(),
                f_26135_.m_20185_() + 1.0D, f_26135_.m_20186_() + 1.0D, f_26135_.m_20189_() + 1.0D).m_82377_(range, 10.0D, range);
        for (Mob other : f_26135_.m_9236_().m_45976_(f_26135_.getClass(), area)) {
            // Vanilla also skips a nearby mob when this mob is tamable and their owners differ;
            // this stub does not.
            if (other != f_26135_ && other.m_5448_() == null && !other.m_7307_(f_26135_.getLastHurtByMob()) && !isIgnoredForAlert(other)) {
                other.m_6710_(f_26135_.getLastHurtByMob());
            }
        }
    }

    private boolean isIgnoredForAlert(Mob other) {
        for (Class<?> ignored : toIgnoreAlert) {
            if (other.getClass() == ignored) {
                return true;
            }
        }
        return false;
    }
}
