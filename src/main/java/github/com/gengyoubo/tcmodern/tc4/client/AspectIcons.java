/*
 * Client helpers for aspects: a localized display name that falls back to the raw tag, and a 16x16
 * icon renderer that tints the aspect texture or draws a lettered swatch instead.
 */
package github.com.gengyoubo.tcmodern.tc4.client;

import com.mojang.blaze3d.systems.RenderSystem;

import github.com.gengyoubo.tcmodern.api.aspect.TcAspect;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.resources.ResourceLocation;

public final class AspectIcons {
    private AspectIcons() {}

    /**
     * Looks up "tc.aspect." plus the tag; if that key has no translation, the tag comes back
     * unchanged, so "ignis" yields "ignis".
     */
    public static String name(String tag) {
        String key = "tc.aspect." + tag;
        return I18n.m_118936_(key) ? I18n.m_118938_(key) : tag;
    }

    /**
     * Renders the aspect's icon tinted with its color, or a colored square
     * showing the tag's first letter if that icon is unavailable.
     */
    public static void render(GuiGraphics graphics, TcAspect aspect, int x, int y) {
        ResourceLocation texture = ResourceLocation.m_135820_(aspect.texture());
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The texture path must be non-empty and the resource manager must find it; otherwise the
        // fallback square is drawn.
        if (texture != null && !aspect.texture().isEmpty()
                && Minecraft.m_91087_().m_91098_().m_213713_(texture).isPresent()) {
            int color = aspect.color();
            // Splits 0xRRGGBB into float channels; for 0xff3c01 this gives red 1.0, green 60/255
            // and blue 1/255, with opaque alpha.
            graphics.m_280246_((color >> 16 & 255) / 255.0F, (color >> 8 & 255) / 255.0F,
                    (color & 255) / 255.0F, 1.0F);
            // Scales the whole 32x32 source region down into a 16x16 square at x, y.
            graphics.m_280411_(texture, x, y, 16, 16, 0.0F, 0.0F, 32, 32, 32, 32);
            // Resets the shader color so later draws are not tinted.
            graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        } else {
            // ORs in 0xff000000 because the aspect color carries no alpha, which would leave the
            // fill invisible.
            graphics.m_280509_(x, y, x + 16, y + 16, 0xff000000 | aspect.color());
            graphics.m_280056_(Minecraft.m_91087_().f_91062_, aspect.tag().substring(0, 1),
                    x + 4, y + 2, -1, true);
        }
        RenderSystem.disableBlend();
    }
}
