// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final ItemRenderer itemRenderer;
        private final BlockRenderDispatcher blockRenderDispatcher;
        private final EntityModelSet modelSet;
        private final ModelManager modelManager;

        // Shares the item and block renderers of Minecraft.m_91087_(), so every render call is recorded in one place.
        public Context() {
            Minecraft minecraft = Minecraft.m_91087_();
            this.itemRenderer = minecraft.itemRenderer;
            this.blockRenderDispatcher = minecraft.blockRenderer;
            // A fresh model set and model manager for each context, whereas Minecraft passes in
            // its shared, loaded ones.
            this.modelSet = new EntityModelSet();
            this.modelManager = new ModelManager();
        }

        public ModelPart m_174023_(ModelLayerLocation layer) {
            return modelSet.bakeLayer(layer);
        }

        public ItemRenderer m_174025_() {
            return itemRenderer;
        }

        public EntityModelSet m_174027_() {
            return modelSet;
        }

        public BlockRenderDispatcher m_234597_() {
            return blockRenderDispatcher;
        }

        public ModelManager m_266367_() {
            return modelManager;
        }
    }
}
