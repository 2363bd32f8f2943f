// Stand-in for the JEI API type IGuiHelper; holds only the members this project calls.
package mezz.jei.api.helpers;

import mezz.jei.api.gui.drawable.IDrawable;
import mezz.jei.api.ingredients.IIngredientType;

public interface IGuiHelper { <V> IDrawable createDrawableIngredient(IIngredientType<V> type, V ingredient); }
