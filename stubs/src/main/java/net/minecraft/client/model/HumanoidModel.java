// Stand-in for Minecraft's HumanoidModel; holds only the members this project calls.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.LivingEntity;

public class HumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    private static final List<String> PARTS = List.of("head", "hat", "body", "right_arm", "left_arm", "right_leg", "left_leg");
    public final ModelPart f_102808_, f_102809_;
    private final List<ModelPart> parts;

    public HumanoidModel(ModelPart root) {
        parts = PARTS.stream().map(root::m_171324_).toList();
        f_102808_ = parts.get(0);
        f_102809_ = parts.get(1);
    }

    public static ModelPart mesh() {
        Map<String, ModelPart> children = new LinkedHashMap<>();
        PARTS.forEach(name -> children.put(name, new ModelPart(Map.of())));
        return new ModelPart(children);
    }
    /**
     * Copies only the two rotation angles of each part; Minecraft's version also copies arm poses
     * and crouching.
     */
    public void m_102872_(HumanoidModel<?> target) { for (int i = 0; i < parts.size(); i++) target.parts.get(i).m_104315_(parts.get(i)); }
    public void m_8009_(boolean visible) { parts.forEach(part -> part.f_104207_ = visible); }
    @Override
    public void m_7695_(PoseStack pose, VertexConsumer consumer, int light, int overlay, float r, float g, float b, float a) {
        // Colour arguments are ignored.
        parts.forEach(part -> part.m_104301_(pose, consumer, light, overlay));
    }
}
