// Stand-in for Minecraft's ItemDisplayContext; holds only the members this project calls.
package net.minecraft.world.item;

public enum ItemDisplayContext { NONE }
