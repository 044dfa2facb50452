/*
 * GeckoLib model for DarkKnight that reuses the big_knight geometry and animations and picks its
 * texture by state, checked in this order: invocation, scarlet mode, last attempt, then the plain
 * dark texture. Head tracking runs only when the invocation timer is 0 and m_21224_ is false.
 * Otherwise the animation alone drives the head.
 */
package net.renverio.bad_npcs.entities.models;

import net.minecraft.resources.ResourceLocation;
import net.renverio.bad_npcs.entities.DarkKnight;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class DarkKnightModel extends DefaultedEntityGeoModel<DarkKnight> {
    private static final ResourceLocation INVOCATION_DARK_KNIGHT = new ResourceLocation("bad_npcs:textures/big_knight/big_knight_dark_invocation.png");
    private static final ResourceLocation DARK_KNIGHT = new ResourceLocation("bad_npcs:textures/big_knight/big_knight_dark.png");
    private static final ResourceLocation SCARLET_KNIGHT = new ResourceLocation("bad_npcs:textures/big_knight/big_knight_scarlet.png");
    private static final ResourceLocation LAST_KNIGHT = new ResourceLocation("bad_npcs:textures/big_knight/big_knight_last.png");

    /**
     * Uses the same asset name as BigKnightModel, so the two share geometry and animations and
     * differ in texture and scale.
     */
    public DarkKnightModel() {super(new ResourceLocation("bad_npcs", "big_knight"));}
    @Override
    public ResourceLocation getTextureResource(DarkKnight animatable) {
        // The invocation texture covers timer values 21 through 180 inclusive. A timer of 15 or
        // 181 falls through to the checks below.
        if(animatable.getInvocationTimer() < 181 && animatable.getInvocationTimer() > 20){
            return INVOCATION_DARK_KNIGHT;
        }
        else if(animatable.isInScarletMode()){
            return SCARLET_KNIGHT;
        }
        else if(animatable.isOnHisLastAttempt()){
            return LAST_KNIGHT;
        }
        else{
            return DARK_KNIGHT;
        }
    }
    @Override
    public void setCustomAnimations(DarkKnight pAnimatable, long pInstanceId, AnimationState<DarkKnight> pAnimationState) {
        super.setCustomAnimations(pAnimatable, pInstanceId, pAnimationState);
        CoreGeoBone all = this.getAnimationProcessor().getBone("all");
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        // Full size, where BigKnightModel uses 0.8.
        all.updateScale(1.0F, 1.0F, 1.0F);
        EntityModelData entityModelData = pAnimationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // Any nonzero invocation timer blocks head tracking, including values from 1 to 20 that no
        // longer show the invocation texture.
        if(pAnimatable.getInvocationTimer() == 0 && !pAnimatable.m_21224_()){
            // While still, pitch and yaw both follow the look, converted from degrees by pi/180;
            // 45 degrees gives about 0.785 radians.
            if(pAnimatable.m_20184_().m_165925_() < 1.0E-64){
                head.setRotX(entityModelData.headPitch() * ((float)Math.PI / 180F));
                head.setRotY(entityModelData.netHeadYaw() * ((float)Math.PI / 180F));
            }else if(pAnimatable.m_5448_() != null){
                head.setRotX(entityModelData.headPitch() * ((float)Math.PI / 180F));
            }
        }

    }
}
