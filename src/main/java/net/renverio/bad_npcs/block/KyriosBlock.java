/*
 * A plain block type that adds nothing to Block; all of its behavior comes from the properties
 * passed to the constructor.
 */
package net.renverio.bad_npcs.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class KyriosBlock extends Block {
    public KyriosBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
