/*
 * Lets a CopperGuard now and then look around for a block tagged CAN_BE_USED_FOR_ARMOR and, if it
 * finds one, stop moving and hand that block state over so it can pick blocks for armor. m_8036_
 * does the scan and leaves its result in foundState, and m_8056_ reads that field, so the scan
 * must run before the start.
 */
package net.renverio.bad_npcs.entities.goals;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.state.BlockState;
import net.renverio.bad_npcs.block.ModBlockTags;
import net.renverio.bad_npcs.entities.CopperGuard;

public class CopperGuardChooseBlocks extends Goal {

    public final CopperGuard guard;
    public final int xzRange;
    public final int yRange;
    public BlockState foundState;
    public CopperGuardChooseBlocks(CopperGuard copperGuard, int xzRange, int yRange) {
        this.guard = copperGuard;
        this.xzRange = xzRange;
        this.yRange = yRange;
    }

    @Override
    public boolean m_6767_() {
        return false;
    }

    @Override
    public boolean m_8036_() {
        // A random draw from 0 to 99 must be 0, so on average about one call in 100 scans;
        // foundState is cleared first so that a match from an earlier scan is never reused.
        if(guard.m_217043_().m_188503_(100) == 0){
            foundState = null;
            // The box is centred on the guard's coordinates cut to int, and the cast truncates
            // toward zero (-3.7 becomes -3). For example, with x 10 and xzRange 8 the x bounds are
            // 2 and 18 and the count passed is 16.
            Iterable<BlockPos> iterable = BlockPos.m_235641_(guard.m_217043_(), xzRange * 2, (int) guard.m_20185_() - xzRange, (int) guard.m_20186_() - yRange, (int) guard.m_20189_() - xzRange, (int) guard.m_20185_() + xzRange, (int) guard.m_20186_() + yRange, (int) guard.m_20189_() + xzRange);

            for (BlockPos position : iterable) {
                // Every match overwrites the last one, so the state kept is the last matching
                // position in iteration order.
                if (guard.m_9236_().m_8055_(position).m_204336_(ModBlockTags.Blocks.CAN_BE_USED_FOR_ARMOR)) {
                    foundState = guard.m_9236_().m_8055_(position);
                }
            }
            // A match alone is not enough: the guard's choosing timer must be 0 and its block
            // count must be 0.
            return foundState != null && guard.getChoosingBlocksTimer() == 0 && guard.getBlockCount() == 0;
        }
        return false;
    }

    /**
     * Navigation is stopped before the state is handed over, and setArmorState runs before
     * chooseBlocksForArmor so that the guard already holds foundState when it chooses.
     */
    @Override
    public void m_8056_() {
        this.guard.m_21573_().m_26573_();
        guard.setArmorState(foundState);
        guard.chooseBlocksForArmor();
    }
}
