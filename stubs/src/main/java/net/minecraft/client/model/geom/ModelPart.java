// Stand-in for Minecraft's ModelPart; holds only the members this project calls: a pose, visibility and
// children. Rendering walks the visible parts through the pose stack and counts one vertex per part.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.Map;
import org.joml.Quaternionf;

public final class ModelPart {
    public float f_104203_, f_104204_;
    public boolean f_104207_ = true;
    private final Map<String, ModelPart> children;

    public ModelPart(Map<String, ModelPart> children) { this.children = children; }
    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) throw new java.util.NoSuchElementException("Can't find part " + name);
        return child;
    }
    public void m_104315_(ModelPart other) { f_104203_ = other.f_104203_; f_104204_ = other.f_104204_; }
    public void m_104301_(PoseStack pose, VertexConsumer consumer, int light, int overlay) {
        if (!f_104207_) return;
        pose.m_85836_();
        pose.m_252781_(new Quaternionf().rotationZYX(0, f_104204_, f_104203_));
        consumer.m_252986_(pose.m_85850_().m_252922_(), 0, 0, 0).m_85969_(light).m_86008_(overlay).m_5752_();
        children.values().forEach(child -> child.m_104301_(pose, consumer, light, overlay));
        pose.m_85849_();
    }
}
