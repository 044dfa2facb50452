// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.level;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();

    <T> HolderLookup<T> m_246945_(ResourceKey<? extends Registry<? extends T>> registry);
}
