/*
 * Chooses how VerticalRay looks each frame: the white texture while its impact countdown is above
 * zero, otherwise the normal one. Both are drawn translucent and emissive.
 */
package net.renverio.bad_npcs.entities.models;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.renverio.bad_npcs.entities.VerticalRay;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class VerticalRayModel extends DefaultedEntityGeoModel<VerticalRay> {

    private static final ResourceLocation RAY =
            ResourceLocation.parse("bad_npcs:textures/vertical_ray/vertical_ray.png");
    private static final ResourceLocation WHITE_RAY =
            ResourceLocation.parse("bad_npcs:textures/vertical_ray/vertical_ray_white.png");

    public VerticalRayModel(){
        super(ResourceLocation.parse("bad_npcs:vertical_ray"));
    }

    @Override
    public ResourceLocation getTextureResource(VerticalRay animatable) {
        // Example: a getToImpactTick() of 5 gives WHITE_RAY, while 0 or any negative value gives
        // RAY.
        return animatable.getToImpactTick() > 0 ? WHITE_RAY : RAY;
    }

    @Override
    public RenderType getRenderType(VerticalRay animatable, ResourceLocation texture) {
        // This reuses getTextureResource rather than the passed texture, so the white and normal
        // variants both get the same emissive type.
        return RenderType.entityTranslucentEmissive(getTextureResource(animatable));
    }
}
