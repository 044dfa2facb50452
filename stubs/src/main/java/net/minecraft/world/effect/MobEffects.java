// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

/**
 * Effects here are plain objects, not registered as in vanilla.
 */
public class MobEffects {
    public static final MobEffect f_19600_ = new MobEffect(MobEffectCategory.BENEFICIAL, 9643043);
    public static final MobEffect f_19606_ = new MobEffect(MobEffectCategory.BENEFICIAL, 10044730);
    public static final MobEffect f_19617_ = new MobEffect(MobEffectCategory.BENEFICIAL, 2445989) {
        @Override
        public void addAttributeModifiers(LivingEntity entity, int amplifier) {
            entity.setAbsorptionAmount(entity.getAbsorptionAmount() + (float) (4 * (amplifier + 1)));
        }

        @Override
        public void removeAttributeModifiers(LivingEntity entity, int amplifier) {
            entity.setAbsorptionAmount(entity.getAbsorptionAmount() - (float) (4 * (amplifier + 1)));
        }
    };
}
