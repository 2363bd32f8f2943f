// Stand-in for the original's thaumcraft.api.crafting.IArcaneRecipe; holds only the members this project calls.
package legacy.thaumcraft.api.crafting;

import legacy.net.minecraft.item.ItemStack;
import legacy.thaumcraft.api.aspects.AspectList;

public interface IArcaneRecipe {
    String getResearch();
    AspectList getAspects();
    ItemStack getRecipeOutput();
}
