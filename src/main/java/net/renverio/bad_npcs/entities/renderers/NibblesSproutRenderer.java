/*
 * Client-only renderer that pairs NibblesSprout with NibblesSproutModel through GeckoLib's dynamic
 * entity renderer.
 */
package net.renverio.bad_npcs.entities.renderers;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.NibblesSprout;
import net.renverio.bad_npcs.entities.models.NibblesSproutModel;

import software.bernie.geckolib.renderer.specialty.DynamicGeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class NibblesSproutRenderer extends DynamicGeoEntityRenderer<NibblesSprout> {
    public NibblesSproutRenderer(EntityRendererProvider.Context renderManager) {
        // The model supplies the texture, geometry and animation; this renderer adds no layers or
        // overrides of its own.
        super(renderManager, new NibblesSproutModel());
    }
}
