/*
 * Renders the peasant with VicaleHumanoidRenderer, passing in a new PeasantModel.
 */
package net.renverio.bad_npcs.entities.renderers;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.renverio.bad_npcs.entities.Peasant;
import net.renverio.bad_npcs.entities.models.PeasantModel;

@OnlyIn(Dist.CLIENT)
public class PeasantRenderer extends VicaleHumanoidRenderer<Peasant> {


    /**
     * Every drawing behaviour comes from VicaleHumanoidRenderer and PeasantModel.
     */
    public PeasantRenderer(EntityRendererProvider.Context renderManager) {
        super(renderManager, new PeasantModel());
    }
}
