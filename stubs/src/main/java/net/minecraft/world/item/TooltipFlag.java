// Stand-in for Minecraft's TooltipFlag; holds only the members this project calls.
package net.minecraft.world.item;

public interface TooltipFlag {}
