// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Sources get a plain name, not vanilla's registered damage type.
 */
public class DamageSources {
    public DamageSource m_269333_(LivingEntity mob) {
        return new DamageSource("mob", mob, mob);
    }

    public DamageSource m_269425_() {
        return new DamageSource("magic", null, null);
    }

    public DamageSource playerAttack(Player player) {
        return new DamageSource("player", player, player);
    }

    public DamageSource thrown(Entity projectile, @Nullable Entity owner) {
        return new DamageSource("thrown", projectile, owner);
    }
}
