// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity.ai.goal.target;

import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;

// Vanilla's target goal without line of sight (the stand-in has no sensing): a target is kept while it can be
// attacked and stays within the follow range.
public abstract class TargetGoal extends Goal {
    protected final Mob f_26135_;
    @Nullable
    protected LivingEntity targetMob;

    public TargetGoal(Mob mob, boolean mustSee) {
        this.f_26135_ = mob;
    }

    @Override
    public boolean m_8045_() {
        LivingEntity target = f_26135_.m_5448_();
        if (target == null) {
            target = targetMob;
        }
        if (target == null || !f_26135_.canAttack(target) || f_26135_.m_7307_(target)) {
            return false;
        }
        double range = getFollowDistance();
        if (f_26135_.m_20280_(target) > range * range) {
            return false;
        }
        f_26135_.m_6710_(target);
        return true;
    }

    protected double getFollowDistance() {
        AttributeInstance followRange = f_26135_.m_21051_(Attributes.FOLLOW_RANGE);
        return followRange == null ? 16.0D : followRange.m_22135_();
    }

    @Override
    public void m_8041_() {
        f_26135_.m_6710_(null);
        targetMob = null;
    }

    // Vanilla's TargetingConditions for combat: not itself, seen by anyone, attackable, not allied, selector, range.
    protected boolean canAttack(@Nullable LivingEntity target, @Nullable Predicate<LivingEntity> selector, double range) {
        if (target == null || target == f_26135_ || !f_26135_.canAttack(target) || f_26135_.m_7307_(target)) {
            return false;
        }
        if (selector != null && !selector.test(target)) {
            return false;
        }
        return range <= 0.0D || f_26135_.m_20280_(target) <= Math.max(range, 2.0D) * Math.max(range, 2.0D);
    }
}
