// Stand-in for the JEI API type IModPlugin; holds only the members this project calls.
package mezz.jei.api;

import mezz.jei.api.registration.IModIngredientRegistration;
import mezz.jei.api.registration.IRecipeCatalystRegistration;
import mezz.jei.api.registration.IRecipeCategoryRegistration;
import mezz.jei.api.registration.IRecipeRegistration;
import mezz.jei.api.registration.ISubtypeRegistration;
import mezz.jei.api.runtime.IJeiRuntime;
import net.minecraft.resources.ResourceLocation;

/**
 * Every hook is abstract here, while JEI gives all but getPluginUid an empty default.
 */
public interface IModPlugin {
    ResourceLocation getPluginUid();
    void registerItemSubtypes(ISubtypeRegistration registration);
    void registerIngredients(IModIngredientRegistration registration);
    void registerCategories(IRecipeCategoryRegistration registration);
    void registerRecipes(IRecipeRegistration registration);
    void registerRecipeCatalysts(IRecipeCatalystRegistration registration);
    void onRuntimeAvailable(IJeiRuntime runtime);
}
