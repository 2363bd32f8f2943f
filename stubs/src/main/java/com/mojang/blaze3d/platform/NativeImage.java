// Stand-in for Mojang's NativeImage; holds only the members this project calls. Pixels are ints in ABGR order
// (0xAABBGGRR) as in Minecraft; PNG reading and writing go through javax.imageio.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import javax.imageio.ImageIO;

public final class NativeImage implements AutoCloseable {
    private final BufferedImage image;

    public NativeImage(int width, int height, boolean clear) { image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB); }

    public static NativeImage m_85058_(InputStream in) throws IOException {
        BufferedImage read = ImageIO.read(in);
        if (read == null) throw new IOException("Not an image");
        NativeImage result = new NativeImage(read.getWidth(), read.getHeight(), true);
        result.image.createGraphics().drawImage(read, 0, 0, null);
        return result;
    }
    public int m_84982_() { return image.getWidth(); }
    public int m_85084_() { return image.getHeight(); }
    public int m_84985_(int x, int y) { return swap(image.getRGB(x, y)); }
    public void m_84988_(int x, int y, int abgr) { image.setRGB(x, y, swap(abgr)); }
    public void m_85066_(Path path) throws IOException { ImageIO.write(image, "png", path.toFile()); }
    public void close() {}
    private static int swap(int color) { return color & 0xFF00FF00 | (color >> 16 & 0xFF) | (color & 0xFF) << 16; }
}
