// Stand-in for Minecraft's BlockRenderDispatcher; holds only the members this project calls. A block with a
// model draws as a unit box into the buffers (counted, not rasterised).
package net.minecraft.client.renderer.block;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.model.data.ModelData;

public class BlockRenderDispatcher {
    private final ModelManager models;
    private final BlockModelShaper shaper;

    public BlockRenderDispatcher(ModelManager models) { this.models = models; shaper = new BlockModelShaper(models); }

    public BlockModelShaper m_110907_() { return shaper; }
    public BakedModel m_110910_(BlockState state) { return shaper.m_110893_(state); }
    public void renderSingleBlock(BlockState state, PoseStack pose, MultiBufferSource buffers, int light, int overlay, ModelData data, RenderType type) {
        BakedModel model = m_110910_(state);
        if (model == models.m_119409_()) return;
        LevelRenderer.m_269208_(pose, buffers.m_6299_(type != null ? type : new RenderType("block", model.id())), 0, 0, 0, 1, 1, 1, 1, 1, 1, 1);
    }
}
