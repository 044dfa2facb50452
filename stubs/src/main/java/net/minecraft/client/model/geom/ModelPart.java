// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.client.model.geom;

public final class ModelPart {
    public final ModelLayerLocation layer;

    public ModelPart(ModelLayerLocation layer) {
        this.layer = layer;
    }
}
