/*
 * A directional block whose state holds two facings: the inherited f_52588_ direction and a
 * four-valued HORIZONTAL_FACING. On placement both come from the placement context, the horizontal
 * one passed through m_122424_. Both properties are added in m_7926_, which the constructor's
 * default state depends on. Rotation and mirroring apply the same transform to each facing so the
 * pair stays consistent.
 */
package net.renverio.bad_npcs.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public class AncientDeepslatePrint extends DirectionalBlock {
    /**
     * Only the four horizontal directions are allowed, so this property never holds UP or DOWN.
     */
    public static final DirectionProperty HORIZONTAL_FACING = DirectionProperty
            .m_61549_("horizontal_facing", Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);


    protected AncientDeepslatePrint(Properties pProperties) {
        super(pProperties);
        // The default state has f_52588_ as UP and HORIZONTAL_FACING as NORTH.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(f_52588_, Direction.UP).m_61124_(HORIZONTAL_FACING, Direction.NORTH));

    }

    @Override
    public BlockState m_5573_(final BlockPlaceContext pContext) {

        // The result starts from the default state, so both properties are always set: f_52588_
        // from m_43719_ and HORIZONTAL_FACING from m_8125_ passed through m_122424_.
        return this.m_49966_().m_61124_(f_52588_, pContext.m_43719_())
                .m_61124_(HORIZONTAL_FACING, pContext.m_8125_().m_122424_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        pBuilder.m_61104_(f_52588_, HORIZONTAL_FACING);
    }

    @Override
    public BlockState m_6843_(BlockState pState, Rotation pRot) {
        // Both facings are rotated independently by the same Rotation.
        return pState.m_61124_(f_52588_, pRot.m_55954_(pState.m_61143_(f_52588_)))
                .m_61124_(HORIZONTAL_FACING, pRot.m_55954_(pState.m_61143_(HORIZONTAL_FACING)));
    }

    @Override
    public BlockState m_6943_(BlockState pState, Mirror pMirror) {
        return pState.m_61124_(f_52588_, pMirror.m_54848_(pState.m_61143_(f_52588_)))
                .m_61124_(HORIZONTAL_FACING, pMirror.m_54848_(pState.m_61143_(HORIZONTAL_FACING)));
    }

}
