// Stand-in for the original's thaumcraft.api.crafting.ShapelessArcaneRecipe (item stacks, or ore names read as the ore's
// live stack list); holds only the members this project calls.
package legacy.thaumcraft.api.crafting;

import java.util.ArrayList;
import legacy.net.minecraft.item.ItemStack;
import legacy.thaumcraft.api.aspects.AspectList;

public class ShapelessArcaneRecipe implements IArcaneRecipe {
    public final String research;
    public final ItemStack output;
    public final AspectList aspects;
    public final ArrayList<Object> input = new ArrayList<>();

    public ShapelessArcaneRecipe(String research, ItemStack result, AspectList aspects, Object... recipe) {
        this.research = research; this.output = result; this.aspects = aspects;
        for (Object ingredient : recipe) input.add(ShapedArcaneRecipe.input(ingredient));
    }

    public String getResearch() { return research; }
    public AspectList getAspects() { return aspects; }
    public ItemStack getRecipeOutput() { return output; }
}
