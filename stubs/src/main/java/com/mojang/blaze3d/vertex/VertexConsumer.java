// Stand-in for Minecraft 1.20.1 (com.mojang.blaze3d): not the real implementation.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
}
