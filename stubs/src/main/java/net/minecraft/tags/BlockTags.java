// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

public final class BlockTags {
    // Forge's addition.
    public static TagKey<Block> create(ResourceLocation name) {
        return TagKey.create(Registries.f_256747_, name);
    }
}
