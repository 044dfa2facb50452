/*
 * GeckoLib layer that, while the smith is forging, draws a vanilla anvil block at the bone named
 * "anvil" and lays the smith's offhand item on top of it, as an item on the ground.
 */
package net.renverio.bad_npcs.entities.renderers.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.JackSmith;

import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

@OnlyIn(Dist.CLIENT)
public class JackSmithAnvilLayer<T extends JackSmith> extends GeoRenderLayer<T> {
    private final BlockRenderDispatcher blockRenderDispatcher;
    private final ItemRenderer itemRenderer;

    public JackSmithAnvilLayer(GeoRenderer<T> entityRendererIn, BlockRenderDispatcher blockRenderDispatcher, ItemRenderer itemRenderer) {
        super(entityRendererIn);
        this.blockRenderDispatcher = blockRenderDispatcher;
        this.itemRenderer = itemRenderer;
    }

    @Override
    public void renderForBone(PoseStack poseStack, T animatable, GeoBone bone, RenderType renderType, MultiBufferSource bufferSource, VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay) {
        // The bone name must match exactly, not by prefix as in the copper guard layer.
        if ("anvil".equals(bone.getName()) && animatable.isForging()) {
            poseStack.m_85836_();
            // Centers the one-block anvil over the bone on x and z.
            poseStack.m_252880_(-0.5F, 0.0F, -0.5F);
            this.blockRenderDispatcher.m_110912_(Blocks.f_50322_.m_49966_(), poseStack, bufferSource, packedLight, packedOverlay);
            // Added to the earlier -0.5 shift, this gives a net offset of (0, 1, 0) from the bone:
            // the item sits at the anvil's horizontal center, one block up, on its top face.
            poseStack.m_252880_(0.5F, 1.0F, 0.5F);
            // Draws the offhand stack in the ground display context, seeded by the entity id; an
            // empty offhand draws nothing.
            this.itemRenderer.m_269128_(animatable.m_21206_(), ItemDisplayContext.GROUND, packedLight, packedOverlay, poseStack, bufferSource, animatable.m_9236_(), animatable.m_19879_());
            // Pops both translations at once, since both were made after the single push.
            poseStack.m_85849_();
        }
    }
}
