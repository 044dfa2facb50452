// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity;

import java.util.function.Predicate;

import net.minecraft.world.entity.player.Player;

public final class EntitySelector {
    public static final Predicate<Entity> f_20406_ = entity -> !(entity instanceof Player) || !entity.m_5833_() && !((Player) entity).m_7500_();
}
