/*
 * Points GeckoLib at fixed geometry, texture and animation files in the bad_npcs namespace for the
 * Kyrios armor; every KyriosArmorItem gets the same three resources, as the argument is ignored.
 */
package net.renverio.bad_npcs.item.model;

import net.minecraft.resources.ResourceLocation;
import net.renverio.bad_npcs.item.KyriosArmorItem;

import software.bernie.geckolib.model.GeoModel;

public class KyriosArmorModel extends GeoModel<KyriosArmorItem> {
	@Override
	public ResourceLocation getModelResource(KyriosArmorItem animatable) {
		return ResourceLocation.parse("bad_npcs:geo/armor/kyrios_armor.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(KyriosArmorItem animatable) {
		return ResourceLocation.parse("bad_npcs:textures/armor/kyrios_armor.png");
	}

	@Override
	public ResourceLocation getAnimationResource(KyriosArmorItem animatable) {
		return ResourceLocation.parse("bad_npcs:animations/armor/kyrios_armor.animation.json");
	}
}
