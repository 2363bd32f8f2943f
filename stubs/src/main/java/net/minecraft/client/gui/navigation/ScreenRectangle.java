// Stand-in for Minecraft's ScreenRectangle; holds only the members this project calls.
package net.minecraft.client.gui.navigation;

public record ScreenRectangle(ScreenPosition position, int width, int height) {
    public ScreenRectangle(int x, int y, int width, int height) { this(new ScreenPosition(x, y), width, height); }
}
