// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.effect;

import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    protected MobEffect(MobEffectCategory category, int color) {
    }

    public void m_6742_(LivingEntity entity, int amplifier) {
    }

    public boolean m_6584_(int duration, int amplifier) {
        return false;
    }

    // Called by LivingEntity when the effect starts and ends (vanilla's attribute-modifier hooks).
    public void addAttributeModifiers(LivingEntity entity, int amplifier) {
    }

    public void removeAttributeModifiers(LivingEntity entity, int amplifier) {
    }
}
