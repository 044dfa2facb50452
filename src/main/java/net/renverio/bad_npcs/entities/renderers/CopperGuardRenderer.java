/*
 * Renders the copper guard through a GeckoLib model and adds a layer that receives the block
 * render dispatcher. It keeps the body upright while dying. Before each draw it shows or hides up
 * to nine "block" bones to match the guard's block count. It caches the last tick and entity so
 * that the bones are only recomputed when either of them changes.
 */
package net.renverio.bad_npcs.entities.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.CopperGuard;
import net.renverio.bad_npcs.entities.models.CopperGuardModel;
import net.renverio.bad_npcs.entities.renderers.layers.CopperGuardLayer;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class CopperGuardRenderer extends DynamicGeoEntityRenderer<CopperGuard> {

    /**
     * Starts at -1, so the first preRender call always recomputes bone visibility.
     */
    private int currentTick = -1;
    /**
     * One renderer and its model are shared by every guard, so drawing a different guard in the
     * same tick must redo the bone visibility.
     */
    private CopperGuard currentGuard;

    public BlockRenderDispatcher blockRenderer;

    public CopperGuardRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new CopperGuardModel());
        blockRenderer = renderManager.m_234597_();
        addRenderLayer(new CopperGuardLayer<>(this, renderManager.m_234597_()));
    }

    @Override
    protected float getDeathMaxRotation(CopperGuard animatable) {
        // Zero stops the body from tipping sideways while the death animation plays.
        return 0;
    }


    @Override
    public void preRender(PoseStack poseStack, CopperGuard animatable, BakedGeoModel model, MultiBufferSource bufferSource,
                            VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {

        if (this.currentTick < 0 || this.currentTick != animatable.f_19797_ || this.currentGuard != animatable) {
            this.currentTick = animatable.f_19797_;
            this.currentGuard = animatable;

            // Checks bones block0 through block8; any that the model lacks are skipped by
            // ifPresent.
            for (int count = 0; count < 9; count++) {
                int finalCount = count;
                this.model.getBone("block" + count).ifPresent(block -> {
                    // A bone stays visible while its index is at most the block count. For
                    // example, a count of 3 shows block0 to block3 and hides block4 to block8, and
                    // a count of 0 still shows block0.
                    if (animatable.getBlockCount() < finalCount) {
                        block.setHidden(true);
                    } else {
                        block.setHidden(false);
                    }
                });

            }
        }

        // Runs after the visibility update, so this frame draws with the current bone states.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
    }


}
