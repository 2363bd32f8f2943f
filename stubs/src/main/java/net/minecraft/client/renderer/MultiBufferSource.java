// Stand-in for Minecraft's MultiBufferSource; holds only the members this project calls. Buffers count the
// vertices drawn per render type; nothing is rasterised.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, Integer> pending = new LinkedHashMap<>();
        public final Map<RenderType, Integer> drawn = new LinkedHashMap<>();

        public VertexConsumer m_6299_(RenderType type) {
            return new VertexConsumer() {
                public VertexConsumer m_5483_(double x, double y, double z) { return this; }
                public void m_5752_() { pending.merge(type, 1, Integer::sum); }
            };
        }
        public void m_109911_() { pending.forEach((type, count) -> drawn.merge(type, count, Integer::sum)); pending.clear(); }
    }
}
