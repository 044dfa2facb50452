/*
 * A DirectionalBlock subclass whose state holds one Direction property, f_52588_, which starts at
 * UP and is then set from the placement context or changed under a Rotation or Mirror.
 */
package net.renverio.bad_npcs.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;

public class AncientChiseledBlock extends DirectionalBlock {
    protected AncientChiseledBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state points UP until placement replaces it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_52588_, Direction.UP));
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        // The direction comes from the context's m_7820_() passed through m_122424_(), not used
        // directly.
        return this.m_49966_().m_61124_(f_52588_, pContext.m_7820_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // The other methods can only set or read f_52588_ on a state once it is registered here.
        builder.m_61104_(f_52588_);
    }

    @Override
    public BlockState m_6843_(BlockState pState, Rotation pRot) {
        // Only f_52588_ changes, remapped through pRot.
        return pState.m_61124_(f_52588_, pRot.m_55954_(pState.m_61143_(f_52588_)));
    }

    @Override
    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        // Unlike rotation, this hands pMirror's result to the state's m_60717_.
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(f_52588_)));
    }
}
