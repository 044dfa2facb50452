/*
 * Defines a mob effect with a given category and color that adds no behavior of its own: m_6742_
 * only defers to the superclass, and m_6584_ returns true for every duration and amplifier.
 */
package net.renverio.bad_npcs.effects;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;

public class ElectrocuteEffect extends MobEffect {
    public ElectrocuteEffect(MobEffectCategory mobEffectCategory, int color) {
        super(mobEffectCategory, color);
    }

    @Override
    public void m_6742_(LivingEntity livingEntity, int amplifier) {
        super.m_6742_(livingEntity, amplifier);
    }

    @Override
    public boolean m_6584_(int duration, int amplifier) {
        return true;
    }
}
