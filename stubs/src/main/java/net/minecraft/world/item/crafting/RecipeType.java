// Stand-in for Minecraft's RecipeType; holds only the members this project calls.
package net.minecraft.world.item.crafting;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public interface RecipeType<T extends Recipe<?>> {
    RecipeType<SmeltingRecipe> f_44108_ = m_44119_("smelting");
    static <T extends Recipe<?>> RecipeType<T> m_44119_(String id) { return Registry.m_122965_(BuiltInRegistries.f_256990_, new ResourceLocation("minecraft", id), new RecipeType<T>() { @Override public String toString() { return id; } }); }
}
