// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.item;

public class SwordItem extends TieredItem {
    private final float attackDamage;

    public SwordItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamageModifier + tier.m_6631_();
    }

    // The attack damage the sword adds to the holder's base damage (1 for a player).
    public float getDamage() {
        return attackDamage;
    }
}
