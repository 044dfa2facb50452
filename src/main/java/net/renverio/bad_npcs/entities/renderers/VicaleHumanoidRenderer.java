/*
 * Generic client-only GeckoLib renderer for any living entity that is also a GeoEntity. The caller
 * supplies the model rather than the class fixing one, so several entity types can share this
 * renderer with different models.
 */
package net.renverio.bad_npcs.entities.renderers;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.model.GeoModel;
import software.bernie.geckolib.renderer.DynamicGeoEntityRenderer;

@OnlyIn(Dist.CLIENT)
public class VicaleHumanoidRenderer<T extends LivingEntity & GeoEntity> extends DynamicGeoEntityRenderer<T> {
    public VicaleHumanoidRenderer(EntityRendererProvider.Context renderManager, GeoModel<T> model) {
        super(renderManager, model);
    }
}
