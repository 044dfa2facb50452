/*
 * Tool material tiers kept in an enum, each constant supplying its five Tier values in constructor
 * order; for example, STEEL gives mining level 3, 1200 uses, speed 7, 3 bonus attack damage and
 * enchantability 10.
 */
package net.renverio.bad_npcs.item;

import net.minecraft.world.item.Tier;
import net.minecraft.world.item.crafting.Ingredient;

public enum ModTiers implements Tier {
    OXIDIZED_COPPER(1, 131, 4.0F, 1.0F, 5),
    RESTORED_COPPER(2, 250, 6.0F, 2.0F, 14),
    STEEL(3, 1200, 7.0F, 3.0F, 10);

    private final int level;
    private final int uses;
    private final float speed;
    private final float damage;
    private final int enchantmentValue;

    ModTiers(int level, int uses, float speed, float damage, int enchantmentValue) {
        this.level = level;
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
    }

    public int m_6609_() {
        return this.uses;
    }

    public float m_6624_() {
        return this.speed;
    }

    public float m_6631_() {
        return this.damage;
    }

    public int m_6604_() {
        return this.level;
    }

    public int m_6601_() {
        return this.enchantmentValue;
    }

    public Ingredient m_6282_() {
        // Every tier returns the empty ingredient, so no item matches it as a repair material.
        return Ingredient.f_43901_;
    }
}
