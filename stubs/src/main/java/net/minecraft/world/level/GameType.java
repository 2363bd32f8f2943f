// Stand-in for Minecraft's GameType; holds only the members this project calls.
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE }
