/*
 * Client-only GeckoLib renderer for ZombieBandit that builds its model inline. The geometry and
 * animations come from the defaulted zombie_bandit resources, while the texture is chosen for each
 * entity from its variant.
 */
package net.renverio.bad_npcs.entities.renderers;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.ZombieBandit;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;
import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class ZombieBanditRenderer extends DynamicGeoEntityRenderer<ZombieBandit> {
    public ZombieBanditRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new DefaultedEntityGeoModel<ZombieBandit>(new ResourceLocation("bad_npcs", "zombie_bandit")) {
            @Override
            public ResourceLocation getTextureResource(ZombieBandit animatable) {
                // The variant's serialized string becomes the file suffix, so a variant serialized
                // as "green" reads zombie_bandit_green.png. That string must be a valid resource
                // path, or ResourceLocation throws.
                return new ResourceLocation("bad_npcs", "textures/zombie_bandit/zombie_bandit_" + animatable.getVariant().m_7912_() + ".png");
            }
        });
    }
}
