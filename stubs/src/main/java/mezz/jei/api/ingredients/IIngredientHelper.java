// Stand-in for the JEI API type IIngredientHelper; holds only the members this project calls.
package mezz.jei.api.ingredients;

import mezz.jei.api.ingredients.subtypes.UidContext;
import net.minecraft.resources.ResourceLocation;

public interface IIngredientHelper<V> {
    IIngredientType<V> getIngredientType();
    String getDisplayName(V ingredient);
    String getUniqueId(V ingredient, UidContext context);
    ResourceLocation getResourceLocation(V ingredient);
    String getDisplayModId(V ingredient);
    long getAmount(V ingredient);
    V copyWithAmount(V ingredient, long amount);
    V copyIngredient(V ingredient);
    V normalizeIngredient(V ingredient);
    Iterable<Integer> getColors(V ingredient);
    String getErrorInfo(V ingredient);
}
