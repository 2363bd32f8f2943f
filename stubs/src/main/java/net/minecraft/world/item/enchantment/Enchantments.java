// Stand-in for Minecraft's Enchantments; holds only the members this project calls.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public class Enchantments {
    public static final Enchantment f_44985_ = register("silk_touch");
    public static final Enchantment f_44987_ = register("fortune");
    /**
     * Each entry is a bare Enchantment, with none of vanilla's rarity, equipment slots or level
     * limits.
     */
    private static Enchantment register(String id) { return Registry.m_122965_(BuiltInRegistries.f_256876_, new ResourceLocation("minecraft", id), new Enchantment()); }
}
