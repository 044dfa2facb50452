/*
 * Supplies the GeckoLib model, texture and per-frame head posing for AncientObserver. The texture
 * swaps on isSummoned(). Each frame, after the base animation step, the whole model is scaled up
 * and the head bone is aimed from the entity's look data. How the head is aimed depends on whether
 * the entity is moving and whether it has a target.
 */
package net.renverio.bad_npcs.entities.models;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.renverio.bad_npcs.entities.AncientObserver;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class AncientObserverModel extends DefaultedEntityGeoModel<AncientObserver> {

    private static final ResourceLocation ANCIENT_OBSERVER =
            ResourceLocation.parse("bad_npcs:textures/ancient_observer/ancient_observer.png");
    private static final ResourceLocation SUMMONED =
            ResourceLocation.parse("bad_npcs:textures/ancient_observer/ancient_observer_summon.png");


    public AncientObserverModel(){
        super(ResourceLocation.parse("bad_npcs:ancient_observer"));
    }
    @Override
    public ResourceLocation getTextureResource(AncientObserver observer) {
        // Summoned observers use the alternate texture; every other observer uses the default one.
        return observer.isSummoned() ? SUMMONED : ANCIENT_OBSERVER;
    }

    @Override
    public void setCustomAnimations(AncientObserver animatable, long instanceId, AnimationState<AncientObserver> animationState) {
        super.setCustomAnimations(animatable, instanceId, animationState);

        GeoBone all = this.getAnimationProcessor().getBone("all");
        GeoBone head = this.getAnimationProcessor().getBone("head");

        EntityModelData entityData = animationState.getData(DataTickets.ENTITY_MODEL_DATA);

        // The scale is set, not multiplied, to 1.1 on each axis every frame, so it does not
        // compound over frames.
        all.updateScale(1.1F, 1.1F, 1.1F);

        // A squared horizontal speed below 1.0E-64 counts as standing still, and only then does
        // the head follow both pitch and yaw. Example: a headPitch of 10 degrees gives 10 ×
        // 0.01745 + 0.3 ≈ 0.47 radians. The 0.3 is a constant extra tilt on top of the look pitch.
        if (animatable.getDeltaMovement().horizontalDistanceSqr() < 1.0E-64D) {
            head.setRotX(entityData.headPitch() * Mth.DEG_TO_RAD + 0.3F);
            head.setRotY(entityData.netHeadYaw() * Mth.DEG_TO_RAD);
        } else if (animatable.getTarget() != null) {
            head.setRotX(entityData.headPitch() * Mth.DEG_TO_RAD + 0.3F);
        }

    }
}
