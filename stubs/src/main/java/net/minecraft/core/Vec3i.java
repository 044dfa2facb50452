// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.core;

public class Vec3i implements Comparable<Vec3i> {
    private final int x;
    private final int y;
    private final int z;

    public Vec3i(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int m_123341_() {
        return x;
    }

    public int m_123342_() {
        return y;
    }

    public int m_123343_() {
        return z;
    }

    public Vec3i offset(int dx, int dy, int dz) {
        // Always builds a new object, even for a zero offset, where vanilla returns this; equality
        // is unchanged.
        return new Vec3i(x + dx, y + dy, z + dz);
    }

    public Vec3i m_121945_(Direction direction) {
        return relative(direction, 1);
    }

    public Vec3i relative(Direction direction, int n) {
        return offset(direction.m_122429_() * n, direction.m_122430_() * n, direction.m_122431_() * n);
    }

    public Vec3i m_7494_() {
        return m_121945_(Direction.UP);
    }

    public Vec3i m_122012_() {
        return m_121945_(Direction.NORTH);
    }

    public Vec3i m_122019_() {
        return m_121945_(Direction.SOUTH);
    }

    public Vec3i m_122024_() {
        return m_121945_(Direction.WEST);
    }

    public Vec3i m_122029_() {
        return m_121945_(Direction.EAST);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3i v && v.x == x && v.y == y && v.z == z;
    }

    @Override
    public int hashCode() {
        return (y + z * 31) * 31 + x;
    }

    @Override
    public int compareTo(Vec3i o) {
        if (y != o.y) return y - o.y;
        return z != o.z ? z - o.z : x - o.x;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{x=" + x + ", y=" + y + ", z=" + z + "}";
    }
}
