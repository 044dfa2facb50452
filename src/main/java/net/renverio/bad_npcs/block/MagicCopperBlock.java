/*
 * A plain block with no behavior beyond what its properties give it.
 */
package net.renverio.bad_npcs.block;

import net.minecraft.world.level.block.Block;

public class MagicCopperBlock extends Block {
    public MagicCopperBlock(Properties properties) {
        super(properties);
    }
}
