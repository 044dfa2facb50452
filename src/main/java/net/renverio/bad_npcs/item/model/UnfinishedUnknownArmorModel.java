/*
 * Gives GeckoLib the geometry and texture of the UnfinishedUnknownArmorItem from fixed bad_npcs
 * paths, whichever item instance asks.
 */
package net.renverio.bad_npcs.item.model;

import net.minecraft.resources.ResourceLocation;
import net.renverio.bad_npcs.item.UnfinishedUnknownArmorItem;

import software.bernie.geckolib.model.GeoModel;

public class UnfinishedUnknownArmorModel extends GeoModel<UnfinishedUnknownArmorItem> {
	@Override
	public ResourceLocation getModelResource(UnfinishedUnknownArmorItem animatable) {
		return ResourceLocation.parse("bad_npcs:geo/item/unfinished_unknown_armor_item.geo.json");
	}

	@Override
	public ResourceLocation getTextureResource(UnfinishedUnknownArmorItem animatable) {
		return ResourceLocation.parse("bad_npcs:textures/unfinished_unknown_armor/unfinished_unknown_armor.png");
	}

	@Override
	public ResourceLocation getAnimationResource(UnfinishedUnknownArmorItem animatable) {
		// No animation resource is named for any instance; null is returned every time.
		return null;
	}
}
