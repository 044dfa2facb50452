/*
 * Client-only GeckoLib renderer that draws BigKnight entities with a new BigKnightModel; it adds
 * no layers or overrides to the dynamic per-bone renderer it extends.
 */
package net.renverio.bad_npcs.entities.renderers;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.BigKnight;
import net.renverio.bad_npcs.entities.models.BigKnightModel;

import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class BigKnightRenderer extends DynamicGeoEntityRenderer<BigKnight> {
    public BigKnightRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new BigKnightModel());
    }
}
