// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;

public class GameRenderer {
    public final Camera mainCamera = new Camera();

    public double getFov() {
        // The base FOV is fixed at 70; Minecraft reads it from options.
        ViewportEvent.ComputeFov event = new ViewportEvent.ComputeFov(this, mainCamera, 1.0, 70.0, true);
        MinecraftForge.EVENT_BUS.post(event);
        return event.getFOV();
    }
}
