/*
 * Draws a scrolling energy-swirl shell over a DarkKnight while isElectricCharged() is true. It
 * scales the pose up slightly, builds an energySwirl render type whose texture offsets advance
 * with the entity's age, and re-renders the default baked model with it at a fixed light value.
 * The swirl texture is held in a public field, so it can be swapped after construction.
 */
package net.renverio.bad_npcs.entities.renderers.layers;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.DarkKnight;

import org.jetbrains.annotations.NotNull;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.renderer.GeoRenderer;
import software.bernie.geckolib.renderer.layer.GeoRenderLayer;

@OnlyIn(Dist.CLIENT)
public class ScarletKnightPoweredLayer extends GeoRenderLayer<DarkKnight> {

    private final AlphaFunction<DarkKnight> alphaFunction;
    public ResourceLocation electricLocation;
    private BakedGeoModel model;


    public ScarletKnightPoweredLayer(GeoRenderer<DarkKnight> entityRendererIn, @NotNull ResourceLocation electricLocation, AlphaFunction<DarkKnight> alphaFunc) {
        super(entityRendererIn);
        this.alphaFunction = alphaFunc;
        this.electricLocation = electricLocation;
    }

    /**
     * The offset grows by 0.01 per tick. Subclasses can override it to change the horizontal
     * scroll, while the vertical offset is computed directly in render.
     */
    protected float xOffset(float time){
        return time * 0.01F;
    }

    @Override
    public void render(PoseStack matrixStackIn, DarkKnight animatable, BakedGeoModel bakedModel, RenderType renderType, MultiBufferSource bufferIn, VertexConsumer buffer, float partialTicks, int packedLight, int packedOverlay) {
        if (!animatable.isInvisible() && animatable.isElectricCharged()) {
            // Adding partialTicks to tickCount keeps the scroll smooth between ticks.
            float time = animatable.tickCount + partialTicks;
            matrixStackIn.pushPose();
            matrixStackIn.scale(1.1F, 1.1F, 1.1F);
            // Both offsets wrap at 1. Example: a time of 250.5 gives 2.505 % 1 = 0.505, so the
            // pattern repeats every 100 ticks.
            RenderType renderTypeNew = RenderType.energySwirl(electricLocation, xOffset(time) % 1.0F, (time * 0.01F) % 1.0F);
            // A constant packed light is passed instead of packedLight, so the shell's brightness
            // does not follow local lighting. The 1.1 scale above makes the shell slightly larger
            // than the body, and 0xFFFFFFFF is an opaque white tint.
            this.getRenderer().reRender(this.getDefaultBakedModel(animatable), matrixStackIn, bufferIn, animatable, renderTypeNew, bufferIn.getBuffer(renderTypeNew), partialTicks, 15728640, OverlayTexture.NO_OVERLAY, 0xFFFFFFFF);

            matrixStackIn.popPose();
        }

    }

    @OnlyIn(Dist.CLIENT)
    public interface AlphaFunction<T> {
        float apply(DarkKnight animatable, float partialTicks, float tickCount);
    }
}
