/*
 * GeckoLib layer that draws the guard's armorState() block at each bone whose name starts with
 * "block" and is not hidden, but only while getBlockCount() is above zero; renderForBone receives
 * the pose stack already placed at that bone.
 */
package net.renverio.bad_npcs.entities.renderers.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.CopperGuard;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

@OnlyIn(Dist.CLIENT)
public class CopperGuardLayer<T extends CopperGuard> extends GeoRenderLayer<T> {
    private final BlockRenderDispatcher blockRenderDispatcher;

    public CopperGuardLayer(GeoRenderer<T> entityRendererIn, BlockRenderDispatcher blockRenderDispatcher) {
        super(entityRendererIn);
        this.blockRenderDispatcher = blockRenderDispatcher;
    }

    @Override
    public void renderForBone(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // Each matching bone gets its own block, so a model with visible bones block_a and block_b
        // draws two blocks whenever the count is 1 or more.
        if (bone.getName().startsWith("block") && !bone.isHidden() && animatable.getBlockCount() > 0) {
            poseStack.m_85836_();
            // A block model spans 0 to 1 from its corner, so shifting by -0.5 on x and z centers
            // it over the bone while its base stays at the bone's height.
            poseStack.m_252880_(-0.5F, 0.0F, -0.5F);
            this.blockRenderDispatcher.m_110912_(animatable.armorState(), poseStack, bufferSource, packedLight, packedOverlay);
            // Popping removes the -0.5 shift, so later bones and layers do not inherit it.
            poseStack.m_85849_();
        }
    }
}
