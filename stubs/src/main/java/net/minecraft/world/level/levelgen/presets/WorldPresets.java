// Stand-in for Minecraft's WorldPresets: the normal and flat presets, registered into the world preset registry; holds only the members this project calls.
package net.minecraft.world.level.levelgen.presets;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.levelgen.FlatLevelSource;
import net.minecraft.world.level.levelgen.NoiseBasedChunkGenerator;
import net.minecraft.world.level.levelgen.WorldDimensions;

public class WorldPresets {
    public static final ResourceKey<WorldPreset> f_226437_ = ResourceKey.m_135785_(Registries.f_256729_, new ResourceLocation("minecraft", "normal"));
    public static final ResourceKey<WorldPreset> f_226438_ = ResourceKey.m_135785_(Registries.f_256729_, new ResourceLocation("minecraft", "flat"));
    static {
        // Minecraft bootstraps world presets into a data-driven registry; here loading this class
        // registers them in a built-in one.
        Registry.m_122965_(BuiltInRegistries.WORLD_PRESET, f_226437_.m_135782_(), new WorldPreset(new WorldDimensions(new NoiseBasedChunkGenerator())));
        Registry.m_122965_(BuiltInRegistries.WORLD_PRESET, f_226438_.m_135782_(), new WorldPreset(new WorldDimensions(new FlatLevelSource())));
    }
}
