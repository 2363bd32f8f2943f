// Stand-in for Forge's Tags; holds only the biome tag keys this project calls (ids as in Forge: forge:is_water ...).
package net.minecraftforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public class Tags {
    public static class Biomes {
        public static final TagKey<Biome> IS_HOT = tag("is_hot"), IS_COLD = tag("is_cold"), IS_SPARSE = tag("is_sparse"),
            IS_DENSE = tag("is_dense"), IS_WET = tag("is_wet"), IS_DRY = tag("is_dry"), IS_CONIFEROUS = tag("is_coniferous"),
            IS_SPOOKY = tag("is_spooky"), IS_DEAD = tag("is_dead"), IS_LUSH = tag("is_lush"), IS_MUSHROOM = tag("is_mushroom"),
            IS_MAGICAL = tag("is_magical"), IS_PLAINS = tag("is_plains"), IS_SNOWY = tag("is_snowy"), IS_WATER = tag("is_water"),
            IS_DESERT = tag("is_desert"), IS_SANDY = tag("is_sandy"), IS_SWAMP = tag("is_swamp"), IS_WASTELAND = tag("is_wasteland");
        private static TagKey<Biome> tag(String name) { return TagKey.m_203882_(Registries.f_256952_, new ResourceLocation("forge", name)); }
    }
}
