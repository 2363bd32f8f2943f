// Stand-in for Minecraft's RecipeSerializer; holds only the members this project calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;

public interface RecipeSerializer<T extends Recipe<?>> {
    RecipeSerializer<SmeltingRecipe> f_44091_ = Registry.m_122965_(BuiltInRegistries.f_256769_, new ResourceLocation("minecraft", "smelting"), new SimpleCookingSerializer<>(SmeltingRecipe::new, 200));
    T m_6729_(ResourceLocation id, JsonObject json);
    T m_8005_(ResourceLocation id, FriendlyByteBuf buffer);
    void m_6178_(FriendlyByteBuf buffer, T recipe);
}
