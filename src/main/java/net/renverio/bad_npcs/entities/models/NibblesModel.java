/*
 * GeckoLib model for Nibbles with one texture that, on each animation pass, scales the whole model
 * by 2.5 plus the entity's targetSize.
 */
package net.renverio.bad_npcs.entities.models;

import net.minecraft.resources.ResourceLocation;
import net.renverio.bad_npcs.entities.Nibbles;

import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class NibblesModel extends DefaultedEntityGeoModel<Nibbles> {

    private static final ResourceLocation NIBBLES = new ResourceLocation("bad_npcs:textures/nibbles.png");
    public NibblesModel(){super(new ResourceLocation("bad_npcs", "nibbles"));}
    @Override
    public ResourceLocation getTextureResource(Nibbles animatable) {
        return NIBBLES;
    }

    @Override
    public void setCustomAnimations(Nibbles pAnimatable, long pInstanceId, AnimationState<Nibbles> pAnimationState) {
        super.setCustomAnimations(pAnimatable, pInstanceId, pAnimationState);
        CoreGeoBone all = this.getAnimationProcessor().getBone("all");
        // The same scale is applied on all three axes. A targetSize of 0 renders at 2.5 and 1.5
        // renders at 4.0, while any value at or below -2.5 gives a scale of zero or less.
        all.updateScale((float) (2.5 + pAnimatable.targetSize), (float) (2.5 + pAnimatable.targetSize), (float) (2.5 + pAnimatable.targetSize));
    }
}
