// Stand-in for Forge 47: not the real implementation.
package net.minecraftforge.eventbus.api;

public enum EventPriority {
    NORMAL, LOW
}
