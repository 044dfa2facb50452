/*
 * GeckoLib model for Peasant that takes its defaulted model and animation files from the bad_npcs
 * "peasant" name, but picks a texture for each entity from its gender flag and variant id; for
 * example, a girl with variant 2 gets textures/peasant/peasant_girl_2.png.
 */
package net.renverio.bad_npcs.entities.models;

import net.minecraft.resources.ResourceLocation;
import net.renverio.bad_npcs.entities.Peasant;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class PeasantModel extends DefaultedEntityGeoModel<Peasant> {

    public PeasantModel() {
        super(new ResourceLocation("bad_npcs", "peasant"));
    }

    @Override
    public ResourceLocation getTextureResource(Peasant animatable) {
        String gender = animatable.isGirl() ? "girl" : "boy";
        return new ResourceLocation("bad_npcs", "textures/peasant/peasant_" + gender + "_" + animatable.getVariantID() + ".png");
    }
}
