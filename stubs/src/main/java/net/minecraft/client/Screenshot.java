// Stand-in for Minecraft's Screenshot; holds only the members this project calls: writes the render target's
// image as PNG to <gameDir>/screenshots/<name>.
package net.minecraft.client;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.logging.LogUtils;
import java.io.File;
import java.io.IOException;
import java.util.function.Consumer;
import javax.imageio.ImageIO;
import net.minecraft.network.chat.Component;

public class Screenshot {
    public static void m_92295_(File gameDir, String name, RenderTarget target, Consumer<Component> messages) {
        File dir = new File(gameDir, "screenshots");
        File file = new File(dir, name);
        try {
            dir.mkdirs();
            ImageIO.write(target.image, "png", file);
            messages.accept(Component.m_237110_("screenshot.success", file.getName()));
        } catch (IOException e) {
            LogUtils.getLogger().warn("Couldn't save screenshot", e);
            messages.accept(Component.m_237110_("screenshot.failure", e.getMessage()));
        }
    }
}
