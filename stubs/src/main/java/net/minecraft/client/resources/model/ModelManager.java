// Stand-in for Minecraft's ModelManager; holds only the members this project calls.
package net.minecraft.client.resources.model;

import net.minecraft.client.renderer.texture.MissingTextureAtlasSprite;

public class ModelManager {
    private final BakedModel missing = new BakedModel(MissingTextureAtlasSprite.m_118071_());

    public BakedModel m_119409_() { return missing; }
}
