// Stand-in for Minecraft's TextureAtlasSprite; holds only the members this project calls. The stand-in
// stitches no atlas: a sprite covers its own whole texture.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final SpriteContents contents;

    public TextureAtlasSprite(SpriteContents contents) { this.contents = contents; }
    public SpriteContents m_245424_() { return contents; }
    public float m_118409_() { return 0; }
    public float m_118410_() { return 1; }
    public float m_118411_() { return 0; }
    public float m_118412_() { return 1; }
}
