// Stand-in for Mojang's RenderSystem; holds only the members this project calls: the blend flag.
// GuiGraphics honours the blend flag; the default blend function is AWT's source-over.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static boolean blend;

    public static void enableBlend() { blend = true; }
    public static void disableBlend() { blend = false; }
    public static void defaultBlendFunc() {}
    public static void enableDepthTest() {}
}
