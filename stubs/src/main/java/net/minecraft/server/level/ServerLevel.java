// Stand-in for Minecraft's ServerLevel: the plain Level on the server side; its shared spawn is the surface above 0,0
// facing angle 0 (a fresh world's); holds only the members this project calls.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.levelgen.Heightmap;

public class ServerLevel extends Level implements WorldGenLevel {
    public ServerLevel(RegistryAccess registries, RecipeManager recipes, RandomSource random) { super(registries, recipes, random); }
    public BlockPos m_220360_() { return new BlockPos(0, m_6924_(Heightmap.Types.MOTION_BLOCKING, 0, 0), 0); }
    public float m_220361_() { return 0f; }
}
