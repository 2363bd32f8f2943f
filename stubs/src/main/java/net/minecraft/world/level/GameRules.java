// Stand-in for Minecraft's GameRules; holds only the members this project calls.
package net.minecraft.world.level;

public class GameRules {
}
