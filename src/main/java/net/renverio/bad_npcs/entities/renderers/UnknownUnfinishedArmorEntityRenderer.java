/*
 * Client-only GeckoLib renderer for UnknownUnfinishedArmor that uses the explicit-path model and
 * turns off the sideways tilt given to dying entities.
 */
package net.renverio.bad_npcs.entities.renderers;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.UnknownUnfinishedArmor;
import net.renverio.bad_npcs.entities.models.UnknownUnfinishedArmorEntityModel;

import software.bernie.geckolib.renderer.GeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class UnknownUnfinishedArmorEntityRenderer extends GeoEntityRenderer<UnknownUnfinishedArmor> {

    public UnknownUnfinishedArmorEntityRenderer(EntityRendererProvider.Context renderManager){
        super(renderManager, new UnknownUnfinishedArmorEntityModel());
    }

    @Override
    protected float getDeathMaxRotation(UnknownUnfinishedArmor animatable) {
        // A maximum of 0 degrees keeps the body upright through its death ticks instead of
        // rotating it onto its side.
        return 0.0F;
    }
}
