// Stand-in for Minecraft's Overlay (such as the loading overlay); holds only the members this project calls.
package net.minecraft.client.gui.screens;

public abstract class Overlay {
}
