/*
 * GeckoLib model for CopperGuard with a single fixed texture. While m_21224_ is false it spins the
 * key bone steadily from the entity's tick counter and turns the head from the model's look data.
 */
package net.renverio.bad_npcs.entities.models;

import net.minecraft.resources.ResourceLocation;
import net.renverio.bad_npcs.entities.CopperGuard;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class CopperGuardModel extends DefaultedEntityGeoModel<CopperGuard> {
    private static final ResourceLocation COPPER_GUARD = new ResourceLocation("bad_npcs:textures/copper_guard/copper_guard.png");
    public CopperGuardModel(){super(new ResourceLocation("bad_npcs", "copper_guard"));}
    @Override
    public ResourceLocation getTextureResource(CopperGuard animatable) {
        return COPPER_GUARD;
    }
    @Override
    public void setCustomAnimations(CopperGuard pAnimatable, long pInstanceId, AnimationState<CopperGuard> pAnimationState) {
        super.setCustomAnimations(pAnimatable, pInstanceId, pAnimationState);
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        CoreGeoBone key = this.getAnimationProcessor().getBone("key");
        EntityModelData entityModelData = pAnimationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // When m_21224_ returns true, neither bone is touched, so key and head keep whatever the
        // animation gives them.
        if(!pAnimatable.m_21224_()){
            // Rotation grows linearly by 0.075 radians per count of f_19797_, so 100 counts give
            // 7.5 radians, a little over one full turn of about 6.283.
            key.setRotZ(pAnimatable.f_19797_ * 0.075F);
            // When the m_165925_ value is effectively zero, both pitch and yaw follow the look,
            // converted from degrees by pi/180.
            if(pAnimatable.m_20184_().m_165925_() < 1.0E-64){
                head.setRotX(entityModelData.headPitch() * ((float)Math.PI / 180F));
                head.setRotY(entityModelData.netHeadYaw() * ((float)Math.PI / 180F));
            }else{
                head.setRotY(entityModelData.netHeadYaw() * ((float)Math.PI / 180F));
            }
        }
    }
}
