// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;

public enum Mirror {
    /**
     * No NONE constant, unlike vanilla, where NONE comes first.
     */
    LEFT_RIGHT, FRONT_BACK;

    public Rotation m_54846_(Direction direction) {
        Direction.Axis axis = direction.m_122434_();
        return (this != LEFT_RIGHT || axis != Direction.Axis.Z) && (this != FRONT_BACK || axis != Direction.Axis.X)
                ? Rotation.NONE : Rotation.CLOCKWISE_180;
    }

    public Direction m_54848_(Direction direction) {
        Direction.Axis axis = direction.m_122434_();
        return this == FRONT_BACK && axis == Direction.Axis.X || this == LEFT_RIGHT && axis == Direction.Axis.Z
                ? direction.m_122424_() : direction;
    }
}
