package github.com.gengyoubo.tcmodern.tc4.world;

import github.com.gengyoubo.tcmodern.tc4.Started;
import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import org.junit.jupiter.api.Test;

class I7ExploreTest {
    @Test void explore() {
        Started.load();
        for (long seed = 1; seed <= 40; seed++) {
            long t = System.currentTimeMillis();
            ServerLevel level = new ServerLevel(null, new NoiseBasedChunkGenerator(), RegistryAccess.BUILTIN, new RecipeManager(), RandomSource.m_216335_(seed), seed);
            level.generateSpawnChunks(); System.out.println("GEN " + (System.currentTimeMillis() - t));
            Map<String, Integer> counts = new TreeMap<>();
            Set<String> biomes = new TreeSet<>();
            for (int x = -32; x < 48; x++) for (int z = -32; z < 48; z++) {
                biomes.add(String.valueOf(((Holder.Reference<?>) level.m_204166_(new BlockPos(x, 0, z))).key().m_135782_()));
                for (int y = 55; y < 100; y++) {
                    BlockState s = level.m_8055_(new BlockPos(x, y, z));
                    String id = String.valueOf(BuiltInRegistries.f_256975_.m_7981_(s.m_60734_()));
                    if (id.contains("stone") && !id.equals("minecraft:stone") || id.contains("mfcl") || id.contains("tc4modern") || id.contains("spawner") || id.contains("chest"))
                        counts.merge(id + (y < 0 ? " <0 " : " >=0 ") + s, 1, Integer::sum);
                }
            }
            System.out.println("SEED " + seed + " " + (System.currentTimeMillis() - t) + "ms " + biomes);
            counts.forEach((k, v) -> { if (!k.contains("ore")) System.out.println("  " + k + " " + v); });
        }
    }
}
