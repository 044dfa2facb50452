// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.entity.EntityType;

public class Minecraft {
    private static Minecraft instance;

    public final ParticleEngine f_91061_ = new ParticleEngine();
    @Nullable
    public LocalPlayer f_91074_;
    @Nullable
    public ClientLevel level;
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    public final GameRenderer gameRenderer = new GameRenderer();
    public final ItemRenderer itemRenderer = new ItemRenderer();
    public final BlockRenderDispatcher blockRenderer = new BlockRenderDispatcher();

    /**
     * Creates the single instance on the first call, unlike Minecraft, where the instance is set
     * when the client is constructed at startup.
     */
    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }
}
