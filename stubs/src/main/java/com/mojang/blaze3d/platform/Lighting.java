// Stand-in for Mojang's Lighting; holds only the members this project calls: it keeps which GUI lighting
// is set up, since nothing is lit or rasterised.
package com.mojang.blaze3d.platform;

public class Lighting {
    public static String setup = "3d_items";

    public static void m_166384_() { setup = "entity_in_inventory"; }
    public static void m_84931_() { setup = "3d_items"; }
}
