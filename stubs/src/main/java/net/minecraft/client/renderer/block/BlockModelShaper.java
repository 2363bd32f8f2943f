// Stand-in for Minecraft's BlockModelShaper; holds only the members this project calls. A block has a model
// when its blockstates file is a client resource; its particle sprite is its block texture when that exists.
package net.minecraft.client.renderer.block;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;
import net.minecraft.client.renderer.texture.SpriteContents;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockState;

public class BlockModelShaper {
    private final ModelManager models;

    public BlockModelShaper(ModelManager models) { this.models = models; }

    public BakedModel m_110893_(BlockState state) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
        return id != null && exists(id, "blockstates/", ".json") ? new BakedModel(id) : models.m_119409_();
    }
    public TextureAtlasSprite m_110882_(BlockState state) {
        ResourceLocation id = BuiltInRegistries.f_256975_.m_7981_(state.m_60734_());
        boolean found = id != null && exists(id, "textures/block/", ".png");
        return new TextureAtlasSprite(new SpriteContents(found ? new ResourceLocation(id.m_135827_(), "block/" + id.m_135815_()) : MissingTextureAtlasSprite.m_118071_()));
    }
    private static boolean exists(ResourceLocation id, String folder, String suffix) {
        return Minecraft.m_91087_().m_91098_().m_213713_(new ResourceLocation(id.m_135827_(), folder + id.m_135815_() + suffix)).isPresent();
    }
}
