// Stand-in for the JEI API type IRecipeSlotRichTooltipCallback; holds only the members this project calls.
package mezz.jei.api.gui.ingredient;

import mezz.jei.api.gui.builder.ITooltipBuilder;

public interface IRecipeSlotRichTooltipCallback { void onRichTooltip(IRecipeSlotView recipeSlotView, ITooltipBuilder tooltip); }
