/*
 * Keeps a client-side rotation angle for a block and advances it only while the block's LEVEL
 * state is 1 and a living player is within 12 blocks. clientTick updates spin and oSpin, and
 * getSpin and getoSpin expose them as floats. The server tick does nothing.
 */
package net.renverio.bad_npcs.block.block_entities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.renverio.bad_npcs.block.UnknownPiecesBlock;

public class UnknownPiecesBlockEntity extends BlockEntity {

    /**
     * The current rotation angle in degrees, kept in the range 0 up to but not including 360.
     * oSpin holds the value from before the last update so the two can be blended between ticks.
     */
    private double spin;
    private double oSpin;

    public UnknownPiecesBlockEntity(BlockPos blockPos, BlockState blockState) {
        super(ModBlockEntities.UNKNOWN_PIECES_BLOCK_ENTITY.get(), blockPos, blockState);
    }

    // Sends the block entity data to the client
    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }


    // Client-side spin animation, only while a player is nearby
    public static void clientTick(Level level, BlockPos pos, BlockState state, UnknownPiecesBlockEntity entity) {
        if (!isNearPlayer(level, pos)) {
            entity.oSpin = entity.spin; // "Sync" the old spin so it doesn't jump when we wake up
            return;
        }


        // Advances 5 degrees per tick only when the LEVEL state is 1. The modulo wraps the angle,
        // so 357 becomes 2, and a full turn takes 72 ticks.
        if(state.getValue(UnknownPiecesBlock.LEVEL) == 1) {
            entity.oSpin = entity.spin;
            entity.spin = (entity.spin + 5.0) % 360.0;
        }
    }

    // Nothing to do on the server
    public static void serverTick(Level level, BlockPos pos, BlockState state, UnknownPiecesBlockEntity entity) {
    }


    public static boolean isNearPlayer(Level level, BlockPos pos) {
        // Measures from the block's center out to a radius of 12 blocks.
        return level.hasNearbyAlivePlayer(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 12);
    }

    public float getSpin() {
        return (float) this.spin;
    }

    public float getoSpin() {
        return (float) this.oSpin;
    }
}
