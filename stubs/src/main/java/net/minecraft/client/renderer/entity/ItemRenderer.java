// Stand-in for Minecraft's ItemRenderer; holds only the members this project calls. Items draw as a thin
// box into the buffers (counted, not rasterised).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    public static VertexConsumer m_115184_(MultiBufferSource buffers, RenderType type, boolean noEntity, boolean glint) {
        VertexConsumer base = buffers.m_6299_(type);
        if (!glint) return base;
        VertexConsumer foil = buffers.m_6299_(new RenderType(noEntity ? "armor_glint" : "armor_entity_glint", null));
        return new VertexConsumer() {
            public VertexConsumer m_5483_(double x, double y, double z) { foil.m_5483_(x, y, z); base.m_5483_(x, y, z); return this; }
            public void m_5752_() { foil.m_5752_(); base.m_5752_(); }
        };
    }

    /**
     * Ignores the display context, level, seed and the item's model, so every item draws the same
     * box.
     */
    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffers, Level level, int seed) {
        if (stack.m_41619_()) return;
        RenderType type = new RenderType("item", BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()));
        LevelRenderer.m_269208_(pose, buffers.m_6299_(type), -0.5, -0.5, -1 / 32.0, 0.5, 0.5, 1 / 32.0, 1, 1, 1, 1);
    }
}
