/*
 * Client-only renderer that draws ElectricalCharge entities with ElectricChargeModel through
 * GeckoLib's dynamic entity renderer.
 */
package net.renverio.bad_npcs.entities.renderers;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.ElectricalCharge;
import net.renverio.bad_npcs.entities.models.ElectricChargeModel;

import software.bernie.geckolib.renderer.specialty.DynamicGeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class ElectricChargeRenderer extends DynamicGeoEntityRenderer<ElectricalCharge> {

    public ElectricChargeRenderer(EntityRendererProvider.Context renderManager) {
        // Each renderer instance gets its own new model instance, which supplies the texture and
        // render type.
        super(renderManager, new ElectricChargeModel());
    }
}
