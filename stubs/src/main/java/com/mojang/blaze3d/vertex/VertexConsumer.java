// Stand-in for Minecraft's VertexConsumer; holds only the members this project calls. Nothing is rasterised:
// a vertex's position goes through the pose matrix, its other attributes are taken and dropped, and the
// implementation counts finished vertices.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix3f;
import org.joml.Matrix4f;
import org.joml.Vector3f;

public interface VertexConsumer {
    VertexConsumer m_5483_(double x, double y, double z);
    void m_5752_();
    default VertexConsumer m_252986_(Matrix4f matrix, float x, float y, float z) { Vector3f p = matrix.transformPosition(x, y, z, new Vector3f()); return m_5483_(p.x, p.y, p.z); }
    default VertexConsumer m_6122_(int r, int g, int b, int a) { return this; }
    default VertexConsumer m_7421_(float u, float v) { return this; }
    default VertexConsumer m_86008_(int overlay) { return this; }
    default VertexConsumer m_85969_(int light) { return this; }
    default VertexConsumer m_252939_(Matrix3f matrix, float x, float y, float z) { return this; }
}
