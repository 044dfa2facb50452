// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.item;

public enum Rarity {
    RARE,
    EPIC
}
