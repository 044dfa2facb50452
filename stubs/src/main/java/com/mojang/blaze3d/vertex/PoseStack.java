// Stand-in for Minecraft 1.20.1 (com.mojang.blaze3d): not the real implementation.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class PoseStack {
    private final Deque<Pose> poseStack = new ArrayDeque<>();

    public PoseStack() {
        poseStack.add(new Pose(new Matrix4f(), new Matrix3f()));
    }

    public void m_85837_(double x, double y, double z) {
        m_252880_((float) x, (float) y, (float) z);
    }

    public void m_252880_(float x, float y, float z) {
        poseStack.getLast().pose().translate(x, y, z);
    }

    public void m_85841_(float x, float y, float z) {
        Pose pose = poseStack.getLast();
        pose.pose().scale(x, y, z);
        if (x != y || y != z) {
            // Minecraft also scales the normal matrix by an inverse cube root here; this stub
            // applies only the reciprocals.
            pose.normal().scale(1.0F / x, 1.0F / y, 1.0F / z);
        }
    }

    public void m_252781_(Quaternionf quaternion) {
        Pose pose = poseStack.getLast();
        pose.pose().rotate(quaternion);
        pose.normal().rotate(quaternion);
    }

    public void m_85836_() {
        Pose pose = poseStack.getLast();
        poseStack.addLast(new Pose(new Matrix4f(pose.pose()), new Matrix3f(pose.normal())));
    }

    public void m_85849_() {
        poseStack.removeLast();
    }

    public record Pose(Matrix4f pose, Matrix3f normal) {
    }
}
