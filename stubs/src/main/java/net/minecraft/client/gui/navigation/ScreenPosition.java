// Stand-in for Minecraft's ScreenPosition; holds only the members this project calls.
package net.minecraft.client.gui.navigation;

public record ScreenPosition(int x, int y) {}
