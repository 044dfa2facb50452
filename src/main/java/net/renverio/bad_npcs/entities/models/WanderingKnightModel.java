/*
 * GeckoLib model for WanderingKnight with one texture. On each animation pass it keeps the model
 * at full scale, spins the runes bone around Y from the tick counter and points the head in the
 * same way as the knight models, plus a fixed pitch offset while it stands still.
 */
package net.renverio.bad_npcs.entities.models;

import net.minecraft.resources.ResourceLocation;
import net.renverio.bad_npcs.entities.WanderingKnight;

import software.bernie.geckolib.constant.DataTickets;
import software.bernie.geckolib.core.animatable.model.CoreGeoBone;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.model.data.EntityModelData;

public class WanderingKnightModel extends DefaultedEntityGeoModel<WanderingKnight> {

    private static final ResourceLocation WANDERING_KNIGHT = new ResourceLocation("bad_npcs:textures/wandering_knight/wandering_knight.png");

    public WanderingKnightModel() {
        super(new ResourceLocation("bad_npcs", "wandering_knight"));
    }
    @Override
    public ResourceLocation getTextureResource(WanderingKnight animatable) {
        return WANDERING_KNIGHT;
    }
    @Override
    public void setCustomAnimations(WanderingKnight pAnimatable, long pInstanceId, AnimationState<WanderingKnight> pAnimationState) {
        super.setCustomAnimations(pAnimatable, pInstanceId, pAnimationState);
        CoreGeoBone all = this.getAnimationProcessor().getBone("all");
        CoreGeoBone head = this.getAnimationProcessor().getBone("head");
        CoreGeoBone runes = this.getAnimationProcessor().getBone("runes");
        EntityModelData entityModelData = pAnimationState.getData(DataTickets.ENTITY_MODEL_DATA);
        // Scale is set to 1.0 on every call.
        all.updateScale(1.0F, 1.0F, 1.0F);
        // Rotates 0.05 radians per count of f_19797_, so a full turn of about 6.283 radians takes
        // about 126 counts.
        runes.setRotY(pAnimatable.f_19797_ * 0.05F);

        if(pAnimatable.m_20184_().m_165925_() < 1.0E-64){
            // While still, 0.3 radians (about 17 degrees) is added to the converted pitch; the
            // moving branch leaves it out, so the head angle jumps by that amount when the knight
            // starts moving with a target.
            head.setRotX(entityModelData.headPitch() * ((float)Math.PI / 180F) + 0.3F);
            head.setRotY(entityModelData.netHeadYaw() * ((float)Math.PI / 180F));
        }else if(pAnimatable.m_5448_() != null){
            head.setRotX(entityModelData.headPitch() * ((float)Math.PI / 180F));
        }
    }
}
