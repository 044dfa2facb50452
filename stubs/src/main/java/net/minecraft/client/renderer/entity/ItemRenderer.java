// Stand-in for Minecraft 1.20.1: not the real implementation.
package net.minecraft.client.renderer.entity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    // Each non-empty stack drawn and its display context, at the same index (vanilla draws nothing for an empty stack).
    public final List<ItemStack> rendered = new ArrayList<>();
    public final List<ItemDisplayContext> displayContexts = new ArrayList<>();

    public void m_269128_(ItemStack stack, ItemDisplayContext displayContext, int packedLight, int packedOverlay, PoseStack poseStack, MultiBufferSource bufferSource, @Nullable Level level, int seed) {
        if (!stack.m_41619_()) {
            rendered.add(stack);
            displayContexts.add(displayContext);
        }
    }
}
