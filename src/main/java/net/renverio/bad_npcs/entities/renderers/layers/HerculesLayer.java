/*
 * Vanilla render layer that draws the parent model a second time, 1.5 times larger and with a
 * fixed cutout texture. Invisible entities are skipped. It uses the raw RenderLayer type, so any
 * render layer parent can host it.
 */
package net.renverio.bad_npcs.entities.renderers.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class HerculesLayer extends RenderLayer {

    public HerculesLayer(RenderLayerParent renderLayerParent) {
        super(renderLayerParent);
    }

    public void render(PoseStack poseStack, MultiBufferSource bufferIn, int packedLight, Entity entity, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        // Invisible entities get no extra copy.
        if (!entity.isInvisible()) {
            poseStack.pushPose();

            // A scale of 1.5 on each axis makes the copy half again as large as the base model;
            // the push and pop confine this scale to this draw.
            poseStack.scale(1.5F, 1.5F, 1.5F);
            // The cutout type with no culling draws both faces of each polygon and drops
            // transparent pixels instead of blending them.
            VertexConsumer vertexconsumer = bufferIn.getBuffer(RenderType.entityCutoutNoCull(ResourceLocation.parse("bad_npcs:textures/bandit_layer/joy.png")));
            // NO_OVERLAY means the copy never shows the red hurt tint.
            this.getParentModel().renderToBuffer(poseStack, vertexconsumer, packedLight, OverlayTexture.NO_OVERLAY);
            poseStack.popPose();
        }
    }
}
