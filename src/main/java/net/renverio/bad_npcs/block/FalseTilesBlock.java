/*
 * A tile block that checks its own position and five offsets of it with m_276867_ whenever a
 * neighbour update arrives. If any check hits, every adjacent tile of this same block is set to
 * POWER 1 and notified, and then m_46961_ is called on its own position. POWER is registered in
 * m_7926_ and starts at 0. It is the value m_6378_ returns and the value m_7899_ tests, so a
 * marked tile can pass the effect on to connected tiles. When nothing is powered, only the
 * inherited update runs.
 */
package net.renverio.bad_npcs.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

public class FalseTilesBlock extends Block {
    /**
     * Holds only 0 or 1, and its serialized name is "unknown".
     */
    public static final IntegerProperty POWER = IntegerProperty.m_61631_("unknown", 0, 1);
    public FalseTilesBlock(Properties pProperties) {
        super(pProperties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(POWER, 0));
    }

    /**
     * Returns POWER directly, so the value is 0 or 1 and is the same for every side.
     */
    public int m_6378_(BlockState pState, BlockGetter pBlockAccess, BlockPos pPos, Direction pSide) {
        return pState.m_61143_(POWER);
    }

    @Override
    public void m_6810_(BlockState pState, Level pLevel, BlockPos pPos, BlockState pOldState, boolean pIsMoving) {
        // Notifies all six neighbours, because Direction.values() includes both vertical and all
        // four horizontal directions.
        for(Direction direction : Direction.values()) {
            pLevel.m_46672_(pPos.m_121945_(direction), this);
        }
    }

    /**
     * Is true only for states with POWER 1, which is set on neighbours in m_6861_.
     */
    public boolean m_7899_(BlockState pState) {
        return pState.m_61143_(POWER) == 1;
    }

    /**
     * Delegates to the state's own m_60746_ with the same getter, position and side.
     */
    public int m_6376_(BlockState pBlockState, BlockGetter pBlockAccess, BlockPos pPos, Direction pSide) {
        return pBlockState.m_60746_(pBlockAccess, pPos, pSide);
    }

    @Override
    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        // Checks this position plus five offsets of it; the || chain stops at the first position
        // that tests true.
        boolean powered = pLevel.m_276867_(pPos) || pLevel.m_276867_(pPos.m_7494_())
                || pLevel.m_276867_(pPos.m_122012_()) || pLevel.m_276867_(pPos.m_122019_())
                || pLevel.m_276867_(pPos.m_122029_()) || pLevel.m_276867_(pPos.m_122024_());
        if (powered) {
            // Schedules this block at this position with a delay of 1 before the position is
            // changed below.
            pLevel.m_186460_(pPos, this, 1);
            for (Direction direction : Direction.values()) {
                BlockState relativeBlockState = pLevel.m_8055_(pPos.m_121945_(direction));
                // Only neighbours of this same block are marked, and other blocks are left
                // untouched.
                if (relativeBlockState.m_60713_(this)) {
                    pLevel.m_46597_(pPos.m_121945_(direction), relativeBlockState.m_61124_(POWER, 1));
                    // Notifying around the marked tile runs its neighbours' update handling, where
                    // a POWER of 1 can make the check above succeed and spread the effect further.
                    pLevel.m_46672_(pPos.m_121945_(direction), this);
                }
            }
            // Runs last, after every matching neighbour has been marked and notified.
            pLevel.m_46961_(pPos, false);
        }
        else {
            // When no position is powered, POWER is left unchanged here and only the inherited
            // handling runs.
            super.m_6861_(pState, pLevel, pPos, pBlock, pFromPos, pIsMoving);
        }
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(POWER);
    }
}
