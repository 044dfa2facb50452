/*
 * Renders Nibbles entirely through NibblesModel with GeckoLib's default dynamic renderer, adding
 * no layers or overrides.
 */
package net.renverio.bad_npcs.entities.renderers;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.Nibbles;
import net.renverio.bad_npcs.entities.models.NibblesModel;

import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class NibblesRenderer extends DynamicGeoEntityRenderer<Nibbles> {
    /**
     * The model instance supplies all of the geometry, texture and animation lookups.
     */
    public NibblesRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new NibblesModel());
    }
}
