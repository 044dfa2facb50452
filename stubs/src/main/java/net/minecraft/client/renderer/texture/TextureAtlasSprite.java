// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    public final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation name) {
        this.name = name;
    }

    /**
     * Gives only the name, while Minecraft's also lists contents and UV bounds.
     */
    @Override
    public String toString() {
        return "TextureAtlasSprite[" + name + "]";
    }
}
