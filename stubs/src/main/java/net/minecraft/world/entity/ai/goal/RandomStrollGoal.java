// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;

import net.minecraft.world.entity.PathfinderMob;

// Now and then picks a random spot within 10 blocks (7 up or down) and asks the navigation to go there.
public class RandomStrollGoal extends Goal {
    protected final PathfinderMob f_25725_;
    protected double f_25726_;
    protected double f_25727_;
    protected double f_25728_;
    protected final double f_25729_;
    protected int interval;

    public RandomStrollGoal(PathfinderMob mob, double speedModifier) {
        this(mob, speedModifier, 120);
    }

    public RandomStrollGoal(PathfinderMob mob, double speedModifier, int interval) {
        this.f_25725_ = mob;
        this.f_25729_ = speedModifier;
        this.interval = interval;
        this.m_7021_(EnumSet.of(Flag.MOVE));
    }

    @Override
    public boolean m_8036_() {
        if (f_25725_.m_217043_().m_188503_(m_183277_(interval)) != 0) {
            return false;
        }
        // Vanilla gets the spot from a random-position search that can fail; here every roll that
        // passes yields a spot.
        f_25726_ = f_25725_.m_20185_() + f_25725_.m_217043_().m_188503_(21) - 10;
        f_25727_ = f_25725_.m_20186_() + f_25725_.m_217043_().m_188503_(15) - 7;
        f_25728_ = f_25725_.m_20189_() + f_25725_.m_217043_().m_188503_(21) - 10;
        return true;
    }

    @Override
    public boolean m_8045_() {
        return !f_25725_.m_21573_().isDone();
    }

    @Override
    public void m_8056_() {
        f_25725_.m_21573_().m_26519_(f_25726_, f_25727_, f_25728_, f_25729_);
    }

    @Override
    public void m_8041_() {
        f_25725_.m_21573_().m_26573_();
    }
}
