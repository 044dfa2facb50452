// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.core;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;

// Simplified: looks an entry up by key and gives the value itself (vanilla gives a Holder.Reference).
public interface HolderGetter<T> {
    Optional<T> get(ResourceKey<T> key);
}
