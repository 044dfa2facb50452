// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.food;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.world.effect.MobEffectInstance;

public class FoodProperties {
    private final boolean canAlwaysEat;
    private final List<Map.Entry<MobEffectInstance, Float>> effects;

    FoodProperties(boolean canAlwaysEat, List<Map.Entry<MobEffectInstance, Float>> effects) {
        this.canAlwaysEat = canAlwaysEat;
        this.effects = List.copyOf(effects);
    }

    public boolean canAlwaysEat() {
        return canAlwaysEat;
    }

    // Each entry: the effect and the chance it is given.
    public List<Map.Entry<MobEffectInstance, Float>> getEffects() {
        return effects;
    }

    public static class Builder {
        private boolean canAlwaysEat;
        private final List<Map.Entry<MobEffectInstance, Float>> effects = new ArrayList<>();

        /**
         * Nutrition here and saturation below are ignored; vanilla's builder stores both for
         * getNutrition and getSaturationModifier.
         */
        public Builder m_38760_(int nutrition) {
            return this;
        }

        public Builder m_38758_(float saturationModifier) {
            return this;
        }

        public Builder m_38765_() {
            this.canAlwaysEat = true;
            return this;
        }

        public Builder m_38762_(MobEffectInstance effect, float probability) {
            effects.add(new AbstractMap.SimpleImmutableEntry<>(effect, probability));
            return this;
        }

        public FoodProperties m_38767_() {
            return new FoodProperties(canAlwaysEat, effects);
        }
    }
}
