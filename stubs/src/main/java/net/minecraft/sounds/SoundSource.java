// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.sounds;

public enum SoundSource {
    BLOCKS, HOSTILE, NEUTRAL
}
