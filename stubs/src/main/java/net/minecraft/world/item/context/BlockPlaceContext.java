// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.player.Player;

// Places next to the clicked block, on the clicked face (vanilla also replaces a replaceable clicked block).
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.getHand(), context.getItemInHand(), context.getHitResult());
        this.relativePos = context.m_8083_().m_121945_(context.m_43719_());
    }

    @Override
    public BlockPos m_8083_() {
        return relativePos;
    }

    // The direction the player looks at most (Direction.orderedByNearest(player)[0]).
    public Direction m_7820_() {
        Player player = m_43723_();
        // A null player gives NORTH here, whereas vanilla hands it to Direction.orderedByNearest,
        // which reads its rotation and so throws.
        if (player == null) {
            return Direction.NORTH;
        }
        float pitch = player.m_146909_() * ((float) Math.PI / 180F);
        float yaw = -player.m_146908_() * ((float) Math.PI / 180F);
        float sinPitch = (float) Math.sin(pitch);
        float cosPitch = (float) Math.cos(pitch);
        float sinYaw = (float) Math.sin(yaw);
        float cosYaw = (float) Math.cos(yaw);
        boolean east = sinYaw > 0.0F;
        boolean up = sinPitch < 0.0F;
        boolean south = cosYaw > 0.0F;
        float x = east ? sinYaw : -sinYaw;
        float y = up ? -sinPitch : sinPitch;
        float z = south ? cosYaw : -cosYaw;
        Direction dirX = east ? Direction.EAST : Direction.WEST;
        Direction dirY = up ? Direction.UP : Direction.DOWN;
        Direction dirZ = south ? Direction.SOUTH : Direction.NORTH;
        if (x > z) {
            return y > x * cosPitch ? dirY : dirX;
        }
        return y > z * cosPitch ? dirY : dirZ;
    }
}
