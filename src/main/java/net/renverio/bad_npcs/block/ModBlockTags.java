/*
 * Declares block tag keys in the bad_npcs namespace, created through BlockTags.create so that data
 * files can group blocks under them.
 */
package net.renverio.bad_npcs.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.Block;

public class ModBlockTags {
    public static class Blocks {
        /**
         * A path that starts with a digit is valid for a resource location.
         */
        public static final TagKey<Block> PTS_BLOCK_HEALTH_12 = bind("12pts_block_health");
        public static final TagKey<Block> PTS_BLOCK_HEALTH_8 = bind("8pts_block_health");
        public static final TagKey<Block> PTS_BLOCK_HEALTH_6 = bind("6pts_block_health");
        public static final TagKey<Block> CAN_BE_USED_FOR_ARMOR = bind("can_be_used_for_armor");

        /**
         * Every key in Blocks is built here, so all of them share the bad_npcs namespace.
         */
        private static TagKey<Block> bind(String path) {
            return BlockTags.create(new ResourceLocation("bad_npcs", path));
        }
    }
}
