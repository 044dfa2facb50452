/*
 * GeckoLib model for BigKnight that loads geometry and animations through the big_knight asset
 * name and chooses its texture from the knight's variant. On each animation pass it scales the
 * whole model to 80% and points the head using the entity's look angles.
 */
package net.renverio.bad_npcs.entities.models;

import net.minecraft.resources.ResourceLocation;
import net.renverio.bad_npcs.entities.BigKnight;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class BigKnightModel extends DefaultedEntityGeoModel<BigKnight>{
    private static final ResourceLocation GREY_KNIGHT = new ResourceLocation("bad_npcs:textures/big_knight/big_knight.png");
    private static final ResourceLocation GOLD_KNIGHT = new ResourceLocation("bad_npcs:textures/big_knight/big_knight_gold.png");

    public BigKnightModel() {super(new ResourceLocation("bad_npcs", "big_knight"));}
    @Override
    public ResourceLocation getTextureResource(BigKnight animatable) {
        // Only GOLD_KNIGHT gets the gold texture; every other variant falls through to the grey
        // one.
        switch (animatable.getVariant()) {
            case GOLD_KNIGHT:
                return GOLD_KNIGHT;
            default:
                return GREY_KNIGHT;
        }
    }
    @Override
    public void setCustomAnimations(BigKnight pAnimatable, long pInstanceId, AnimationState<BigKnight> pAnimationState) {
        super.setCustomAnimations(pAnimatable, pInstanceId, pAnimationState);
        CoreGeoBone all = this.getAnimationProcessor().getBone("all");
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        EntityModelData entityModelData = pAnimationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // Scale is set on every call, so the knight renders at 0.8 of the model's authored size.
        all.updateScale(0.8F, 0.8F, 0.8F);

        // The head follows both pitch and yaw only while m_20184_().m_165925_() is below 1.0E-64,
        // which in practice means zero. The angles are in degrees and are multiplied by pi/180, so
        // 90 becomes about 1.571 radians.
        if(pAnimatable.m_20184_().m_165925_() < 1.0E-64){
            head.setRotX(entityModelData.headPitch() * ((float)Math.PI / 180F));
            head.setRotY(entityModelData.netHeadYaw() * ((float)Math.PI / 180F));
        }else if(pAnimatable.m_5448_() != null){
            head.setRotX(entityModelData.headPitch() * ((float)Math.PI / 180F));
        }
    }
}
