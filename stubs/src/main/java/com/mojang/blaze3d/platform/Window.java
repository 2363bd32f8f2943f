// Stand-in for Mojang's Window; holds only the members this project calls. It is no GLFW window: a handle, a
// size and whether it is shown; what is drawn goes to the main render target's image.
package com.mojang.blaze3d.platform;

import java.util.concurrent.atomic.AtomicLong;

public final class Window {
    private static final AtomicLong HANDLES = new AtomicLong();
    private final long handle = HANDLES.incrementAndGet();
    public final int width, height;
    public boolean visible = true;

    public Window(int width, int height) { this.width = width; this.height = height; }
    public long m_85439_() { return handle; }
}
