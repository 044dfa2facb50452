/*
 * Renders the dark knight through a GeckoLib model and draws its held items on the two hand bones.
 * preRender stores the entity's two held stacks in fields each frame. The item layer then reads
 * those fields to decide which stack goes on which bone and how to pose it. The body is also kept
 * upright while dying.
 */
package net.renverio.bad_npcs.entities.renderers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.DarkKnight;
import net.renverio.bad_npcs.entities.models.DarkKnightModel;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;
import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;
import software.bernie.geckolib.renderer.layer.BlockAndItemGeoLayer;

@OnlyIn(Dist.CLIENT)
public class DarkKnightRenderer extends DynamicGeoEntityRenderer<DarkKnight> {

    /**
     * Written by preRender and read by the item layer later in the same frame, so the stored
     * values always belong to the entity currently being drawn.
     */
    protected ItemStack mainHandItem;
    protected ItemStack offhandItem;

    /**
     * These must match the bone names in the model, or getStackForBone finds no hand and no items
     * are drawn.
     */
    private static final String LEFT_HAND = "left_hand";
    private static final String RIGHT_HAND = "right_hand";

    public DarkKnightRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DarkKnightModel());

        addRenderLayer(new BlockAndItemGeoLayer<DarkKnight>(this) {

            @Override
            @Nullable
            protected ItemStack getStackForBone(GeoBone bone, DarkKnight animatable) {
                return switch (bone.getName()) {
                    // When m_21526_ returns true, the hands swap: left_hand shows the main-hand
                    // stack and right_hand shows the off-hand stack.
                    case LEFT_HAND -> animatable.m_21526_() ? mainHandItem : offhandItem;
                    case RIGHT_HAND -> animatable.m_21526_() ? offhandItem : mainHandItem;
                    // Every other bone returns null and gets no item.
                    default -> null;
                };
            }

            @Override
            protected ItemDisplayContext getTransformTypeForStack(GeoBone bone, ItemStack stack, DarkKnight animatable) {
                return switch (bone.getName()) {
                    // Both hands use the third-person right-hand transform, so any mirroring comes
                    // only from the bone itself.
                    case LEFT_HAND, RIGHT_HAND -> ItemDisplayContext.THIRD_PERSON_RIGHT_HAND;
                    default -> ItemDisplayContext.NONE;
                };
            }

            @Override
            protected void renderStackForBone(PoseStack poseStack, GeoBone bone, ItemStack stack, DarkKnight animatable, MultiBufferSource bufferSource, float partialTick, int packedLight, int packedOverlay) {

                // Compares by identity against the stored main-hand stack, so only the main-hand
                // item gets the rotation and scale. The off-hand item is drawn with the bone's
                // pose alone.
                if (stack == mainHandItem) {
                    // Rotates -90 degrees about Axis.f_252529_, then scales by 1.25 on every axis.
                    poseStack.m_252781_(Axis.f_252529_.m_252977_(-90.0F));
                    poseStack.m_85841_(1.25f, 1.25f, 1.25f);
                    if (stack.m_41720_() instanceof ShieldItem) {
                        // Shields get an extra offset of 0.125 on the second axis and -0.25 on the
                        // third, applied after the scale.
                        poseStack.m_85837_(0, 0.125, -0.25);
                    }
                }
                super.renderStackForBone(poseStack, bone, stack, animatable, bufferSource, partialTick, packedLight, packedOverlay);
            }
        });
    }

    @Override
    protected float getDeathMaxRotation(DarkKnight animatable) {
        return 0;
    }

    @Override
    public void preRender(PoseStack poseStack, DarkKnight animatable, BakedGeoModel model, MultiBufferSource bufferSource, VertexConsumer buffer, boolean isReRender, float partialTick, int packedLight, int packedOverlay, float red, float green, float blue, float alpha) {
        // super runs first, and the stacks are captured afterwards; render layers run after
        // preRender, so they still see this frame's stacks.
        super.preRender(poseStack, animatable, model, bufferSource, buffer, isReRender, partialTick, packedLight, packedOverlay, red, green, blue, alpha);

        offhandItem = animatable.m_21206_();
        mainHandItem = animatable.m_21205_();
    }


}
