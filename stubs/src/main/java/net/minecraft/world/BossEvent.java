// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public abstract class BossEvent {
    protected float progress = 1.0F;
    protected BossBarColor color;

    public BossEvent(Component name, BossBarColor color, BossBarOverlay overlay) {
        this.color = color;
    }

    /**
     * Ignores the name, which vanilla stores.
     */
    public void m_6456_(Component name) {
    }

    public float getProgress() {
        return progress;
    }

    public void m_142711_(float progress) {
        this.progress = progress;
    }

    public BossBarColor getColor() {
        return color;
    }

    public void m_6451_(BossBarColor color) {
        this.color = color;
    }

    public enum BossBarColor {
        PINK,
        RED,
        WHITE
    }

    public enum BossBarOverlay {
        PROGRESS
    }
}
