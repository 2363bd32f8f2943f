// Stand-in for Minecraft's WorldOptions (a record here, components named as Mojang's accessors); holds only the members this project calls.
package net.minecraft.world.level.levelgen;

public record WorldOptions(long seed, boolean generateStructures, boolean generateBonusChest) {
}
