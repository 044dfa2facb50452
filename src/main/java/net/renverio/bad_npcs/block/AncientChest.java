/*
 * A block that faces one of four horizontal directions and owns an AncientChestBlockEntity. When
 * placed, its front turns toward the player. When used on the server, it opens that block entity's
 * menu. When a scheduled tick runs at its position, it tells the block entity to recheck its open
 * state.
 */
package net.renverio.bad_npcs.block;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.renverio.bad_npcs.block.block_entities.AncientChestBlockEntity;

public class AncientChest extends HorizontalDirectionalBlock implements EntityBlock {
    /**
     * Reuses the parent class's horizontal facing property instead of declaring a new one, so code
     * reading either constant sees the same property.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;

    public AncientChest(Properties properties) {
        super(properties);
        // super() has already built the state definition through the override below, so FACING
        // exists at this point; the default state faces north.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(FACING, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Without FACING in the definition, the setValue calls in the constructor and on placement
        // would throw, because the state would have no such property.
        builder.m_61104_(FACING);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Uses the opposite of the placer's horizontal look direction, so a player looking north
        // places a chest whose front faces south, toward them.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        return new AncientChestBlockEntity(pos, state);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client only reports success, which swings the hand; the menu itself is opened from
        // the server branch below.
        if (level.m_5776_()) {
            return InteractionResult.SUCCESS;
        }
        // The block entity acts as the menu provider; if the position holds no block entity or one
        // of another type, nothing opens but the click is still consumed.
        if (level.m_7702_(pos) instanceof AncientChestBlockEntity chest) {
            player.m_5893_(chest);
        }
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_213897_(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // The tick only forwards to the block entity; with none at this position it does nothing.
        if (level.m_7702_(pos) instanceof AncientChestBlockEntity chest) {
            chest.recheckOpen();
        }
    }
}
