// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

/**
 * Vanilla's nearest-player and collision queries are absent.
 */
public interface EntityGetter {
    <T extends Entity> List<T> m_6443_(Class<T> clazz, AABB area, Predicate<? super T> filter);

    List<? extends Player> players();

    default <T extends Entity> List<T> m_45976_(Class<T> clazz, AABB area) {
        return m_6443_(clazz, area, entity -> !entity.m_5833_());
    }

    @Nullable
    default Player m_46003_(UUID uuid) {
        for (Player player : players()) {
            if (uuid.equals(player.m_20148_())) {
                return player;
            }
        }
        return null;
    }
}
