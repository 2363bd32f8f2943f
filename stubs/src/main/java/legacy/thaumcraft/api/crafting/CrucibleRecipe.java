// Stand-in for the original's thaumcraft.api.crafting.CrucibleRecipe (catalyst an item stack or an ore's live stack list);
// holds only the members this project calls.
package legacy.thaumcraft.api.crafting;

import legacy.net.minecraft.item.ItemStack;
import legacy.thaumcraft.api.aspects.AspectList;

public class CrucibleRecipe {
    public final String key;
    public final ItemStack output;
    public final Object catalyst;
    public final AspectList aspects;

    public CrucibleRecipe(String researchKey, ItemStack result, Object catalyst, AspectList tags) {
        key = researchKey; output = result; this.catalyst = ShapedArcaneRecipe.input(catalyst); aspects = tags;
    }
}
