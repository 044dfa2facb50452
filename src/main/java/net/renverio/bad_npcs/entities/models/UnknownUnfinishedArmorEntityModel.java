/*
 * Points UnknownUnfinishedArmor at explicit texture and geometry files instead of the paths the
 * defaulted base would derive from its id, and names no animation file.
 */
package net.renverio.bad_npcs.entities.models;

import net.minecraft.resources.ResourceLocation;
import net.renverio.bad_npcs.entities.UnknownUnfinishedArmor;

import software.bernie.geckolib.model.DefaultedEntityGeoModel;

public class UnknownUnfinishedArmorEntityModel extends DefaultedEntityGeoModel<UnknownUnfinishedArmor> {
    private static final ResourceLocation UNKNOWN_ARMOR = ResourceLocation.parse("bad_npcs:textures/unfinished_unknown_armor/unfinished_unknown_armor.png");
    /**
     * The geometry file name puts the words in a different order than the constructor id, so the
     * path derived from the id would not match it. That is why the path is given explicitly here.
     */
    private static final ResourceLocation MODEL_ARMOR = ResourceLocation.parse("bad_npcs:geo/entity/unfinished_unknown_armor.geo.json");

    public UnknownUnfinishedArmorEntityModel(){
        super(ResourceLocation.parse("bad_npcs:unknown_unfinished_armor"));
    }

    @Override
    public ResourceLocation getTextureResource(UnknownUnfinishedArmor animatable) {
        return UNKNOWN_ARMOR;
    }

    @Override
    public ResourceLocation getModelResource(UnknownUnfinishedArmor animatable) {
        return MODEL_ARMOR;
    }

    @Override
    public ResourceLocation getAnimationResource(UnknownUnfinishedArmor animatable) {
        // Returns null, so no animation file is named for this entity.
        return null;
    }
}
