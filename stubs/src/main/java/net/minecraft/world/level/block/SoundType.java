// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

/**
 * Volume and pitch are absent, unlike Minecraft's SoundType, which stores both.
 */
public class SoundType {
    public static final SoundType STONE = of("stone");
    public static final SoundType COPPER = of("copper");
    public static final SoundType DEEPSLATE_TILES = of("deepslate_tiles");
    public static final SoundType ANVIL = of("anvil");
    private final SoundEvent breakSound;

    private SoundType(SoundEvent breakSound) {
        this.breakSound = breakSound;
    }

    // Only the block.<name>.break sound event: nothing reads the others.
    private static SoundType of(String name) {
        return new SoundType(SoundEvent.createVariableRangeEvent(new ResourceLocation("block." + name + ".break")));
    }

    public SoundEvent m_56775_() {
        return breakSound;
    }
}
