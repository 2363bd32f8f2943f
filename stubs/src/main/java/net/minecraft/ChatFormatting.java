// Stand-in for Minecraft's ChatFormatting; holds only the members this project calls.
package net.minecraft;

public enum ChatFormatting { DARK_AQUA, GOLD, GRAY, DARK_GRAY, WHITE }
