/*
 * Client-only layer for a Bandit renderer built on the player model. While the bandit is not
 * invisible, it draws the parent model a second time with a texture chosen by the bandit's
 * personality.
 */
package net.renverio.bad_npcs.entities.renderers.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.Bandit;

@OnlyIn(Dist.CLIENT)
public class BanditLayer extends RenderLayer<Bandit, PlayerModel<Bandit>> {

    public BanditLayer(RenderLayerParent<Bandit, PlayerModel<Bandit>> renderLayerParent, EntityModelSet modelSet) {
        super(renderLayerParent);
    }

    @Override
    public void m_6494_(PoseStack poseStack, MultiBufferSource bufferIn, int packedLight, Bandit bandit, float limbSwing, float limbSwingAmount, float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        if (!bandit.m_20145_()) {
            // The path comes from the personality's serialized name, so a personality serialized
            // as "calm" reads textures/bandit_layer/calm.png; a new ResourceLocation is built on
            // every frame.
            ResourceLocation texture = new ResourceLocation("bad_npcs", "textures/bandit_layer/" + bandit.getPersonality().m_7912_() + ".png");
            // Cutout without back-face culling, so fully transparent texels are discarded and the
            // base skin shows beneath them.
            VertexConsumer vertexconsumer = bufferIn.m_6299_(RenderType.m_110458_(texture));
            // No damage overlay and a white tint of 1 on every channel keep the texture's own
            // colors; the model draws in whatever pose it already holds.
            this.m_117386_().m_7695_(poseStack, vertexconsumer, packedLight, OverlayTexture.f_118083_, 1.0F, 1.0F, 1.0F, 1.0F);
        }
    }
}
