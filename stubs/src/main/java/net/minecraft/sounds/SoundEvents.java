// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent f_11724_ = register("block.barrel.close");
    public static final SoundEvent f_11725_ = register("block.barrel.open");

    /**
     * Unlike vanilla, builds the event without registering it.
     */
    private static SoundEvent register(String name) {
        return SoundEvent.createVariableRangeEvent(new ResourceLocation(name));
    }
}
