// Stand-in for Minecraft's SmeltingRecipe; holds only the members this project calls.
package net.minecraft.world.item.crafting;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class SmeltingRecipe extends AbstractCookingRecipe {
    public SmeltingRecipe(ResourceLocation id, String group, CookingBookCategory category, Ingredient ingredient, ItemStack result, float experience, int cookingTime) { super(RecipeType.f_44108_, id, group, category, ingredient, result, experience, cookingTime); }
    @Override public RecipeSerializer<?> m_7707_() { return RecipeSerializer.f_44091_; }
}
