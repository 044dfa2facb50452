/*
 * A BigKnight subtype that changes nothing but its attributes. createAttributes() starts from the
 * base mob attribute set and overrides six values: 10 attack damage, 4 armor, 80 max health, 0.3
 * movement speed, 0.8 knockback resistance (80% of knockback ignored) and 0.6 attack knockback.
 */
package net.renverio.bad_npcs.entities;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class WanderingKnight extends BigKnight {

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.m_21552_()
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22284_, 4.0D)
                .m_22268_(Attributes.f_22276_, 80D)
                .m_22268_(Attributes.f_22279_, 0.3D)
                .m_22268_(Attributes.f_22278_, 0.8D)
                .m_22268_(Attributes.f_22282_, 0.6D);
    }

    public WanderingKnight(EntityType<? extends PathfinderMob> entityType, Level level) {
        super(entityType, level);
    }
}
