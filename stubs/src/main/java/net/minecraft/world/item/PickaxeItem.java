// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.item;

public class PickaxeItem extends TieredItem {
    private final float attackDamage;

    public PickaxeItem(Tier tier, int attackDamageModifier, float attackSpeedModifier, Item.Properties properties) {
        super(tier, properties);
        this.attackDamage = attackDamageModifier + tier.m_6631_();
    }

    public float getAttackDamage() {
        return attackDamage;
    }
}
