/*
 * Melee attack goal for a BigKnight that splits an attack into two steps: m_6739_ starts it by
 * setting the knight's attackAnimationTick to 22 and playing the "interact" animation, and m_8037_
 * deals the damage later, when that counter reads 12. The two methods share only the knight's
 * counter, so whatever changes attackAnimationTick elsewhere decides how long the wind-up lasts.
 */
package net.renverio.bad_npcs.entities.goals;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.renverio.bad_npcs.entities.BigKnight;

public class AnimatedMeleeAttackGoal extends MeleeAttackGoal {

    protected final BigKnight knight;

    public AnimatedMeleeAttackGoal(BigKnight mob, double speedModifier, boolean followingTargetEvenIfNotSeen) {
        super(mob, speedModifier, followingTargetEvenIfNotSeen);
        knight = mob;
    }

    @Override
    public void m_8037_() {
        super.m_8037_();
        LivingEntity livingentity = this.knight.m_5448_();
        // Damage lands only while a target exists, f_25540_ accepts it and the counter is exactly
        // 12, which ties the swing and m_7327_ to one point in the animation.
        if (livingentity != null && this.f_25540_.m_217066_(livingentity) && this.knight.attackAnimationTick == 12) {
            this.m_25563_();
            this.knight.m_6674_(InteractionHand.MAIN_HAND);
            this.knight.m_7327_(livingentity);
        }

    }
    /**
     * Starts the attack without dealing damage: the counter is set and the animation is triggered
     * on the "justMove" controller, and the hit is left to m_8037_.
     */
    protected void m_6739_(LivingEntity target) {
        if (m_295195_(target)) {
            this.knight.attackAnimationTick = 22;
            this.m_25563_();
            this.knight.triggerAnim("justMove", "interact");
        }
    }
}
