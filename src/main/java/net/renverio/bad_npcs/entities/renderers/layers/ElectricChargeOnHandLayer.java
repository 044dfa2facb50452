/*
 * Draws an ElectricalCharge at a DarkKnight's left hand. It looks up the left_hand bone in the
 * posed model, moves the pose stack into that bone's space, and hands a fresh charge entity to the
 * vanilla dispatcher, which picks the charge's registered renderer. The dispatcher is taken from
 * the renderer context at construction, because render calls get no context.
 */
package net.renverio.bad_npcs.entities.renderers.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.DarkKnight;
import net.renverio.bad_npcs.entities.ElectricalCharge;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

@OnlyIn(Dist.CLIENT)
public class ElectricChargeOnHandLayer extends GeoRenderLayer<DarkKnight> {//Renders an electrical charge on the left hand
    private final EntityRenderDispatcher dispatcher;

    public ElectricChargeOnHandLayer(GeoRenderer<DarkKnight> entityRendererIn, EntityRendererProvider.Context context) {
        super(entityRendererIn);
        dispatcher = context.getEntityRenderDispatcher();
    }

    @Override
    public void render(PoseStack poseStack, DarkKnight animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {


        bakedModel.getBone("left_hand").ifPresent(leftHand -> {
            // A hidden hand, or a model with no left_hand bone, draws nothing.
            if (!leftHand.isHidden()) {
                // The push and the matching pop keep the hand transform from carrying into later
                // layers.
                poseStack.pushPose();

                // A new charge, never added to the world, is built each frame purely as render
                // input. Its yaw is copied so it turns with the knight.
                ElectricalCharge electricalCharge = new ElectricalCharge(animatable.level());
                electricalCharge.setYRot(animatable.getYRot());
                // Multiplying by the bone's local-space matrix puts the origin at the hand, so
                // rendering at 0,0,0 places the charge there.
                poseStack.mulPose(leftHand.getLocalSpaceMatrix());
                dispatcher.render(electricalCharge, 0.0, 0.0, 0.0, animatable.getYRot(), partialTick,  poseStack, bufferSource, packedLight);

                poseStack.translate(-0.75F, 0.8F, 0);

                poseStack.popPose();
            }
        });
    }
}
