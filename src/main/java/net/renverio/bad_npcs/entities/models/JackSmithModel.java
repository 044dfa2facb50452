/*
 * GeckoLib model for JackSmith with one texture. Its head follows the entity's look only while it
 * is not forging, which leaves the head to the forging animation.
 */
package net.renverio.bad_npcs.entities.models;

import net.minecraft.resources.ResourceLocation;
import net.renverio.bad_npcs.entities.JackSmith;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class JackSmithModel extends DefaultedEntityGeoModel<JackSmith> {
    private static final ResourceLocation JACKSMITH = new ResourceLocation("bad_npcs:textures/jacksmith/jacksmith.png");

    public JackSmithModel(){super(new ResourceLocation("bad_npcs", "jacksmith"));}
    @Override
    public ResourceLocation getTextureResource(JackSmith animatable) {
        return JACKSMITH;
    }

    @Override
    public void setCustomAnimations(JackSmith pAnimatable, long pInstanceId, AnimationState<JackSmith> pAnimationState) {
        super.setCustomAnimations(pAnimatable, pInstanceId, pAnimationState);
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        EntityModelData entityModelData = pAnimationState.getData(DataTickets.ENTITY_MODEL_DATA);
        if(!pAnimatable.isForging()){
            // With no target, both pitch and yaw follow the look, and 45 degrees times pi/180
            // gives about 0.785 radians. Unlike the knight models, this branch does not check
            // movement.
            if (pAnimatable.m_5448_() == null) {
                head.setRotX(entityModelData.headPitch() * ((float) Math.PI / 180F));
                head.setRotY(entityModelData.netHeadYaw() * ((float) Math.PI / 180F));
            } else {
                head.setRotX(entityModelData.headPitch() * ((float) Math.PI / 180F));
            }
        }
    }
}
