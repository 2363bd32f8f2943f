// Stand-in for Mojang's Lighting; holds only the members this project calls. Nothing is lit or rasterised, so
// setting up the GUI lighting does nothing.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static void m_166384_() {}
    public static void m_84931_() {}
}
