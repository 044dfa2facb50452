// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    @Override
    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    @Override
    public BlockPos m_121945_(Direction direction) {
        return relative(direction, 1);
    }

    @Override
    public BlockPos relative(Direction direction, int n) {
        return offset(direction.m_122429_() * n, direction.m_122430_() * n, direction.m_122431_() * n);
    }

    @Override
    public BlockPos m_7494_() {
        return m_121945_(Direction.UP);
    }

    @Override
    public BlockPos m_122012_() {
        return m_121945_(Direction.NORTH);
    }

    @Override
    public BlockPos m_122019_() {
        return m_121945_(Direction.SOUTH);
    }

    @Override
    public BlockPos m_122024_() {
        return m_121945_(Direction.WEST);
    }

    @Override
    public BlockPos m_122029_() {
        return m_121945_(Direction.EAST);
    }

    public BlockPos immutable() {
        return this;
    }

    public Vec3 m_252807_() {
        return new Vec3(m_123341_() + 0.5, m_123342_() + 0.5, m_123343_() + 0.5);
    }

    public static Iterable<BlockPos> m_121976_(int x1, int y1, int z1, int x2, int y2, int z2) {
        List<BlockPos> list = new ArrayList<>();
        // Visits x fastest, then z, then y, and returns a distinct position each time; Minecraft
        // visits x, then y, then z, and reuses one mutable position.
        for (int y = Math.min(y1, y2); y <= Math.max(y1, y2); y++) {
            for (int z = Math.min(z1, z2); z <= Math.max(z1, z2); z++) {
                for (int x = Math.min(x1, x2); x <= Math.max(x1, x2); x++) {
                    list.add(new BlockPos(x, y, z));
                }
            }
        }
        return list;
    }

    public static Iterable<BlockPos> m_235641_(RandomSource random, int limit, int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        List<BlockPos> list = new ArrayList<>();
        for (int i = 0; i < limit; i++) {
            list.add(new BlockPos(random.m_216339_(minX, maxX + 1), random.m_216339_(minY, maxY + 1), random.m_216339_(minZ, maxZ + 1)));
        }
        return list;
    }
}
