// Stand-in for the JEI API type IRecipeCatalystRegistration; holds only the members this project calls.
package mezz.jei.api.registration;

import mezz.jei.api.recipe.RecipeType;
import net.minecraft.world.item.ItemStack;

public interface IRecipeCatalystRegistration { void addRecipeCatalyst(ItemStack ingredient, RecipeType<?>... recipeTypes); }
