// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.phys;

public abstract class HitResult {
    protected HitResult(Vec3 location) {
    }
}
