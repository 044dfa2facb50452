/*
 * Renders the smith through a GeckoLib model with two extra layers: an anvil layer and an item
 * layer on the left_arm2 bone. preRender stores the held stacks each frame and shows the "anvil"
 * bone only while the smith is forging. The item layer draws nothing while the smith forges.
 * renderFinal sets the anvil bone again, at most once per value of the entity's f_19797_ field.
 */
package net.renverio.bad_npcs.entities.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.JackSmith;
import net.renverio.bad_npcs.entities.models.JackSmithModel;
import net.renverio.bad_npcs.entities.renderers.layers.JackSmithAnvilLayer;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

@OnlyIn(Dist.CLIENT)
public class JackSmithRenderer extends DynamicGeoEntityRenderer<JackSmith> {

    /**
     * Filled in preRender and read by the item layer in the same frame.
     */
    protected ItemStack mainHandItem;
    protected ItemStack offhandItem;

    /**
     * Holds the last f_19797_ value seen by renderFinal; -1 forces the first call to update the
     * bone.
     */
    private int currentTick = -1;

    public BlockRenderDispatcher blockRenderer;

    public ItemRenderer itemRenderer;

    /**
     * The only bone that receives an item; the constant's value has to match the bone name in the
     * model.
     */
    private static final String LEFT_HAND = "left_arm2";

    public JackSmithRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new JackSmithModel());
        blockRenderer = renderManager.m_234597_();
        itemRenderer = renderManager.m_174025_();
        // Receives the same block dispatcher and item renderer that are stored in the public
        // fields above.
        addRenderLayer(new JackSmithAnvilLayer<>(this, renderManager.m_234597_(), renderManager.m_174025_()));
        addRenderLayer(new BlockAndItemGeoLayer<JackSmith>(this) {
            @Override
            @Nullable
            protected ItemStack getStackForBone(GeoBone bone, JackSmith animatable) {
                return switch (bone.getName()) {
                    // Only one bone holds an item. When m_21526_ is false, the off-hand stack goes
                    // here and the main-hand stack is not drawn by this layer.
                    case LEFT_HAND -> animatable.m_21526_() ? mainHandItem : offhandItem;
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, JackSmith animatable) {
                return switch (bone.getName()) {
                    case LEFT_HAND -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, JackSmith animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {
                // Calling super only in this branch means no held item is drawn while the smith is
                // forging.
                if (!animatable.isForging()) {
                    // Rotates -60 degrees about Axis.f_252529_, then translates by (-0.05, -0.125,
                    // -0.35) before any scaling.
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-60.0F));
                    poseStack.m_252880_(-0.05F, -0.125F, -0.35F);
                    // Matches only when m_21526_ is true, since that is the only case where
                    // getStackForBone returns the main-hand stack.
                    if (stack == mainHandItem) {
                        poseStack.m_85841_(1.25f, 1.25f, 1.25f);
                        if (stack.m_41720_() instanceof ShieldItem) {
                            // Shields move a further (0, 0.125, -0.25) after being scaled by 1.25.
                            poseStack.m_85837_(0, 0.125, -0.25);
                        }
                    }
                    super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
                }
            }
        });
    }

    @Override
    public void renderFinal(PoseStack poseStack, JackSmith animatable, BakedGeoModel model, MultiBufferSource bufferSource,
                            VertexConsumer buffer, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.renderFinal(poseStack, animatable, model, bufferSource, buffer, partialTick, packedLight, packedOverlay, red, green, blue, alpha);
        // Only changes the bone when f_19797_ differs from the stored tick; it does not check
        // which smith is being drawn.
        if (this.currentTick < 0 || this.currentTick != animatable.f_19797_) {
            this.currentTick = animatable.f_19797_;

            this.model.getBone("anvil").ifPresent(block -> {
                // The anvil is hidden whenever isForging() is false.
                block.setHidden(!animatable.isForging());
            });
        }

    }

    @Override
    public void preRender(PoseStack poseStack, JackSmith animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);

        // Stored after super, so the layers that run later in this frame read these stacks.
        offhandItem = animatable.m_21206_();
        mainHandItem = animatable.m_21205_();

        // Sets the anvil bone before the model is drawn, so the visibility matches this frame's
        // forging state even between the tick checks in renderFinal.
        this.model.getBone("anvil").ifPresent(block -> {
            block.setHidden(!animatable.isForging());
        });
    }
}
