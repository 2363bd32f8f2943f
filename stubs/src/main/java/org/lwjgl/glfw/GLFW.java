// Stand-in for LWJGL's GLFW; holds only the members this project calls. The stand-in window is no GLFW window.
package org.lwjgl.glfw;

import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;

public class GLFW {
    public static void glfwHideWindow(long window) {
        Window shown = Minecraft.m_91087_().m_91268_();
        if (shown.m_85439_() == window) shown.visible = false;
    }
}
