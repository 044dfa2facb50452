/*
 * A water-avoiding random stroll for a DarkKnight that walks 12.5% faster while the knight is in
 * scarlet mode.
 */
package net.renverio.bad_npcs.entities.goals;

import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.renverio.bad_npcs.entities.DarkKnight;

public class DarkKnightWaterAvoidingRandomStrollGoal extends WaterAvoidingRandomStrollGoal {
    public final DarkKnight darkKnight;
    public DarkKnightWaterAvoidingRandomStrollGoal(DarkKnight knight, double speedModifier, float probability) {
        super(knight, speedModifier, probability);
        this.darkKnight = knight;
    }

    public void m_8056_() {
        // Moves to the stored target f_25726_ to f_25728_. In scarlet mode the speed modifier is
        // multiplied by 1.125, so 1.0 becomes 1.125; otherwise it is used as given.
        this.f_25725_.m_21573_().m_26519_(this.f_25726_, this.f_25727_, this.f_25728_, darkKnight.isInScarletMode() ? this.f_25729_ * 1.125 : this.f_25729_);
    }
}
