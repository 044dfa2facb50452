/*
 * Draws the bandit as a player-shaped humanoid mob. The constructor builds the body from a baked
 * model layer, then adds an armor layer and a bandit-specific layer. The texture method picks one
 * of four skin textures from the bandit's variant.
 */
package net.renverio.bad_npcs.entities.renderers;

import net.minecraft.client.model.PlayerModel;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.Bandit;
import net.renverio.bad_npcs.entities.renderers.layers.BanditLayer;

@OnlyIn(Dist.CLIENT)
public class BanditRenderer extends HumanoidMobRenderer<Bandit, PlayerModel<Bandit>> {

    /**
     * Each texture is one skin option, chosen per entity by the texture method below.
     */
    private static final ResourceLocation DARK_SKIN = new ResourceLocation("bad_npcs:textures/bandit_dark_skin.png");
    private static final ResourceLocation MID_FACE = new ResourceLocation("bad_npcs:textures/bandit_mid_face.png");
    private static final ResourceLocation FULL_MASK = new ResourceLocation("bad_npcs:textures/bandit_unknown.png");
    private static final ResourceLocation DARK_HAIR = new ResourceLocation("bad_npcs:textures/bandit_unknown_dark_hair.png");

    /**
     * Uses the ModelLayers.f_171162_ layer; the second constructor accepts any other layer.
     */
    public BanditRenderer(EntityRendererProvider.Context context) {
        this(context, ModelLayers.f_171162_);
    }

    public BanditRenderer(EntityRendererProvider.Context context, ModelLayerLocation layerLocation) {
        // The false argument picks PlayerModel's non-slim arms, and 0.5f is the shadow radius.
        super(context, new PlayerModel<>(context.m_174023_(layerLocation), false), 0.5f);
        // Both armor models are baked from the same layer as the body, so the armor follows the
        // body's shape.
        this.m_115326_(new HumanoidArmorLayer<>(this, new PlayerModel<>(context.m_174023_(layerLocation), false), new PlayerModel<>(context.m_174023_(layerLocation), false), context.m_266367_()));
        this.m_115326_(new BanditLayer(this, context.m_174027_()));
    }

    @Override
    public ResourceLocation m_5478_(Bandit bandit) {

        // A null variant throws when it reaches the switch instead of falling to default, so
        // getVariant() must return a value.
        switch (bandit.getVariant()) {
            case MID_FACE:
                return MID_FACE;
            case DARK_HAIR:
                return DARK_HAIR;
            case DARK_SKIN:
                return DARK_SKIN;
            // Any variant without its own case, including ones added later, renders with the
            // full-mask texture.
            default:
                return FULL_MASK;
        }
    }

}
