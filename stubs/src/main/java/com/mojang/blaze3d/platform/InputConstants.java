// Stand-in for Mojang's InputConstants; holds only the members this project calls.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public static final int MOUSE_BUTTON_LEFT = 0;

    public enum Type { MOUSE }

    public record Key(Type m_84868_, int m_84873_) {}
}
