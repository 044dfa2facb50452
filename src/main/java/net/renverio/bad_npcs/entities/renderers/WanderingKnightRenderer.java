/*
 * Client-only GeckoLib renderer that pairs WanderingKnight with its own new WanderingKnightModel;
 * nothing else is customized.
 */
package net.renverio.bad_npcs.entities.renderers;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.WanderingKnight;
import net.renverio.bad_npcs.entities.models.WanderingKnightModel;

import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class WanderingKnightRenderer extends DynamicGeoEntityRenderer<WanderingKnight> {
    public WanderingKnightRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new WanderingKnightModel());
    }
}
