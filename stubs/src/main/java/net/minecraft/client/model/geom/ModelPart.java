// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.client.model.geom;

public final class ModelPart {
    public ModelPart(ModelLayerLocation layer) {
    }
}
