/*
 * Client-only renderer that draws VerticalRay with its model and then runs VerticalRayLayer for
 * the same entity and frame.
 */
package net.renverio.bad_npcs.entities.renderers;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.VerticalRay;
import net.renverio.bad_npcs.entities.models.VerticalRayModel;
import net.renverio.bad_npcs.entities.renderers.layers.VerticalRayLayer;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class VerticalRayRenderer extends GeoEntityRenderer<VerticalRay> {

    public VerticalRayRenderer(EntityRendererProvider.Context renderManager){
        super(renderManager, new VerticalRayModel());
        // The layer is registered once, at construction, and runs after the main model on every
        // render.
        this.addRenderLayer(new VerticalRayLayer<>(this));
    }
}
