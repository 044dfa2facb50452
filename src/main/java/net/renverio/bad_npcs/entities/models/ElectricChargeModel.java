/*
 * Describes how ElectricalCharge is drawn: a fixed red texture under a translucent emissive render
 * type, with bone animation left to the GeckoLib defaults.
 */
package net.renverio.bad_npcs.entities.models;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.renverio.bad_npcs.entities.ElectricalCharge;

import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class ElectricChargeModel extends DefaultedEntityGeoModel<ElectricalCharge> {

    private static final ResourceLocation ELECTRIC_CHARGE =
            ResourceLocation.parse("bad_npcs:textures/electrical_charge/electrical_charge_red.png");

    public ElectricChargeModel(){
        super(ResourceLocation.parse("bad_npcs:electrical_charge"));
    }

    @Override
    public RenderType getRenderType(ElectricalCharge animatable, ResourceLocation texture) {
        // The texture argument is ignored and the type is rebuilt from getTextureResource, so
        // changing the texture only needs that method. The emissive type makes the charge look lit
        // whatever the surrounding light.
        return RenderType.entityTranslucentEmissive(getTextureResource(animatable));
    }

    @Override
    public ResourceLocation getTextureResource(ElectricalCharge animatable) {
        return ELECTRIC_CHARGE;
    }

    @Override
    public void setCustomAnimations(ElectricalCharge animatable, long instanceId, AnimationState<ElectricalCharge> animationState) {
        // This adds nothing beyond the base call; custom bone changes would go after it.
        super.setCustomAnimations(animatable, instanceId, animationState);
    }
}
