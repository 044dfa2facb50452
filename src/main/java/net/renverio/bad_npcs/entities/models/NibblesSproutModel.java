/*
 * Binds NibblesSprout to one fixed texture. The geo and animation paths come from the
 * bad_npcs:nibbles_sprout id through the defaulted base class.
 */
package net.renverio.bad_npcs.entities.models;

import net.minecraft.resources.ResourceLocation;
import net.renverio.bad_npcs.entities.NibblesSprout;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class NibblesSproutModel extends DefaultedEntityGeoModel<NibblesSprout> {

    private static final ResourceLocation NIBBLES =
            ResourceLocation.parse("bad_npcs:textures/nibbles_sprout/nibbles_sprout.png");

    public NibblesSproutModel() {
        // The defaulted base builds the geo, animation and texture locations from this id;
        // getTextureResource below replaces the texture one.
        super(ResourceLocation.parse("bad_npcs:nibbles_sprout"));
    }

    @Override
    public ResourceLocation getTextureResource(NibblesSprout animatable) {
        return NIBBLES;
    }

    @Override
    public void setCustomAnimations(NibblesSprout animatable, long instanceId, AnimationState<NibblesSprout> animationState) {
        // The base animation step runs first, so anything added after it sees bones already posed
        // for this frame.
        super.setCustomAnimations(animatable, instanceId, animationState);


        GeoBone all = this.getAnimationProcessor().getBone("all");
    }
}
