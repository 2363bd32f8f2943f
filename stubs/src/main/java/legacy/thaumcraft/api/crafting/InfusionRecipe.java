// Stand-in for the original's thaumcraft.api.crafting.InfusionRecipe; holds only the members this project calls.
package legacy.thaumcraft.api.crafting;

import legacy.net.minecraft.item.ItemStack;
import legacy.thaumcraft.api.aspects.AspectList;

/**
 * Thaumcraft keeps these fields non-public behind getters, but this stub exposes them as public
 * final fields.
 */
public class InfusionRecipe {
    public final String research;
    public final Object output;
    public final int instability;
    public final AspectList aspects;
    public final ItemStack input;
    public final ItemStack[] components;

    public InfusionRecipe(String research, Object output, int instability, AspectList aspects, ItemStack input, ItemStack[] components) {
        this.research = research; this.output = output; this.instability = instability; this.aspects = aspects; this.input = input; this.components = components;
    }
}
