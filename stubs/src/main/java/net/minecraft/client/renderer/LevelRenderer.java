// Stand-in for Minecraft's LevelRenderer; holds only the members this project calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import org.joml.Matrix4f;

public class LevelRenderer {
    // The box's corners as a triangle strip; each digit's bits pick max x (1), max y (2), max z (4).
    private static final String STRIP = "01237150426745";

    public static void m_269208_(PoseStack pose, VertexConsumer consumer, double x0, double y0, double z0,
            double x1, double y1, double z1, float r, float g, float b, float a) {
        Matrix4f matrix = pose.m_85850_().m_252922_();
        for (char c : STRIP.toCharArray()) {
            int bits = c - '0';
            consumer.m_252986_(matrix, (float) ((bits & 1) == 0 ? x0 : x1), (float) ((bits & 2) == 0 ? y0 : y1),
                    (float) ((bits & 4) == 0 ? z0 : z1)).m_6122_((int) (r * 255), (int) (g * 255), (int) (b * 255), (int) (a * 255)).m_5752_();
        }
    }
}
