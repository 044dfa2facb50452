/*
 * Draws the UnfinishedUnknownArmorItem as a GeckoLib item, taking its geometry and texture from
 * UnfinishedUnknownArmorModel.
 */
package net.renverio.bad_npcs.item.renderer;

import net.renverio.bad_npcs.item.UnfinishedUnknownArmorItem;
import net.renverio.bad_npcs.item.model.UnfinishedUnknownArmorModel;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class UnfinishedUnknownArmorRenderer extends GeoItemRenderer<UnfinishedUnknownArmorItem> {
    public UnfinishedUnknownArmorRenderer() {
        super(new UnfinishedUnknownArmorModel());
    }
}
