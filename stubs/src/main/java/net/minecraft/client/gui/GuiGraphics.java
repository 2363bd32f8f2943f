// Stand-in for Minecraft's GuiGraphics; holds only the members this project calls. Fills, text and textures
// (the resource's PNG, a blank placeholder where there is none) are drawn with AWT into the main render
// target's image, through the 2D part of the pose matrix and tinted by the shader colour.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;
import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import org.joml.Matrix4f;

public class GuiGraphics {
    /**
     * Textures are cached for the life of the process and never reloaded, while vanilla reloads
     * them when resource packs change.
     */
    private static final Map<ResourceLocation, BufferedImage> TEXTURES = new ConcurrentHashMap<>();
    private final Minecraft minecraft;
    private final MultiBufferSource.BufferSource buffers;
    private final PoseStack pose = new PoseStack();
    private final Graphics2D g;
    private float[] color = {1, 1, 1, 1};

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource buffers) {
        this.minecraft = minecraft;
        this.buffers = buffers;
        g = minecraft.m_91385_().image.createGraphics();
    }

    public PoseStack m_280168_() { return pose; }
    public MultiBufferSource.BufferSource m_280091_() { return buffers; }
    public void m_280262_() { buffers.m_109911_(); }
    /**
     * The colour lives in this GuiGraphics, and each new one starts white. Vanilla keeps it in
     * RenderSystem's global shader colour, which persists across frames until reset.
     */
    public void m_280246_(float r, float gr, float b, float a) { m_280262_(); color = new float[] {r, gr, b, a}; }

    public void m_280509_(int x1, int y1, int x2, int y2, int argb) {
        prepare(true);
        g.setColor(tint(argb));
        g.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public int m_280056_(Font font, String text, int x, int y, int argb, boolean shadow) {
        if ((argb & 0xFC000000) == 0) argb |= 0xFF000000;
        prepare(true);
        g.setFont(font.awt);
        if (shadow) {
            g.setColor(tint((argb & 0xFCFCFC) >> 2 | argb & 0xFF000000));
            g.drawString(text, x + 1, y + 1 + font.ascent);
        }
        g.setColor(tint(argb));
        g.drawString(text, x, y + font.ascent);
        return x + font.m_92895_(text) + (shadow ? 1 : 0);
    }
    public int m_280614_(Font font, Component text, int x, int y, int argb, boolean shadow) { return m_280056_(font, text.getString(), x, y, argb, shadow); }
    public int m_280649_(Font font, FormattedCharSequence text, int x, int y, int argb, boolean shadow) { return m_280056_(font, text.text(), x, y, argb, shadow); }

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        m_280411_(texture, x, y, width, height, u, v, width, height, 256, 256);
    }
    public void m_280411_(ResourceLocation texture, int x, int y, int width, int height, float u, float v, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        BufferedImage image = texture(texture);
        double sx = image.getWidth() / (double) textureWidth, sy = image.getHeight() / (double) textureHeight;
        if (color[0] != 1 || color[1] != 1 || color[2] != 1 || color[3] != 1) image = new RescaleOp(color, new float[4], null).filter(image, null);
        prepare(RenderSystem.blend);
        g.drawImage(image, x, y, x + width, y + height, (int) Math.round(u * sx), (int) Math.round(v * sy),
                (int) Math.round((u + uWidth) * sx), (int) Math.round((v + vHeight) * sy), null);
    }

    private void prepare(boolean blend) {
        Matrix4f m = pose.m_85850_().m_252922_();
        g.setTransform(new AffineTransform(m.m00(), m.m01(), m.m10(), m.m11(), m.m30(), m.m31()));
        g.setComposite(blend ? AlphaComposite.SrcOver : AlphaComposite.Src);
    }
    private Color tint(int argb) {
        return new Color(Math.round((argb >> 16 & 255) * color[0]), Math.round((argb >> 8 & 255) * color[1]),
                Math.round((argb & 255) * color[2]), Math.round((argb >>> 24) * color[3]));
    }
    private BufferedImage texture(ResourceLocation id) {
        // A missing or unreadable PNG becomes a transparent 1 by 1 image, because the reader's
        // null maps to an empty Optional; vanilla draws its missing-texture pattern instead.
        return TEXTURES.computeIfAbsent(id, key -> minecraft.m_91098_().m_213713_(key).map(resource -> {
            try (InputStream in = resource.m_215507_()) {
                BufferedImage read = ImageIO.read(in), argb = new BufferedImage(read.getWidth(), read.getHeight(), BufferedImage.TYPE_INT_ARGB);
                argb.createGraphics().drawImage(read, 0, 0, null);
                return argb;
            } catch (IOException | RuntimeException e) {
                return null;
            }
        }).orElseGet(() -> new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB)));
    }
}
