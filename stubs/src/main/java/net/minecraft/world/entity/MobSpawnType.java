// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.entity;

public enum MobSpawnType {
    NATURAL,
    STRUCTURE,
    SPAWN_EGG,
    COMMAND
}
