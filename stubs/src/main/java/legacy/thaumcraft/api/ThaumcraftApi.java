// Stand-in for the original's thaumcraft.api.ThaumcraftApi: the objects' aspect tags keyed by (legacy item, metadata) and the
// original's recipe list; holds only the members this project calls.
package legacy.thaumcraft.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import legacy.net.minecraft.item.ItemStack;
import legacy.thaumcraft.api.aspects.AspectList;
import legacy.thaumcraft.api.crafting.CrucibleRecipe;
import legacy.thaumcraft.api.crafting.InfusionRecipe;
import legacy.thaumcraft.api.crafting.ShapedArcaneRecipe;
import legacy.thaumcraft.api.crafting.ShapelessArcaneRecipe;

public final class ThaumcraftApi {
    public static final Map<List<Object>, AspectList> objectTags = new ConcurrentHashMap<>();

    private static final List<Object> craftingRecipes = new ArrayList<>();

    private ThaumcraftApi() {}

    public static void registerObjectTag(ItemStack stack, AspectList tags) { objectTags.put(List.of(stack.item, stack.itemDamage), tags); }
    /**
     * The real getCraftingRecipes hands out the live recipe list, so code can add or remove
     * recipes through it. This stub returns an unmodifiable copy, so such changes throw
     * UnsupportedOperationException, and recipes registered afterwards do not show up in a copy
     * already taken.
     */
    public static synchronized List<Object> getCraftingRecipes() { return List.copyOf(craftingRecipes); }
    private static synchronized <T> T add(T recipe) { craftingRecipes.add(recipe); return recipe; }
    public static ShapedArcaneRecipe addArcaneCraftingRecipe(String research, ItemStack result, AspectList aspects, Object... recipe) { return add(new ShapedArcaneRecipe(research, result, aspects, recipe)); }
    public static ShapelessArcaneRecipe addShapelessArcaneCraftingRecipe(String research, ItemStack result, AspectList aspects, Object... recipe) { return add(new ShapelessArcaneRecipe(research, result, aspects, recipe)); }
    public static CrucibleRecipe addCrucibleRecipe(String key, ItemStack result, Object catalyst, AspectList tags) { return add(new CrucibleRecipe(key, result, catalyst, tags)); }
    public static InfusionRecipe addInfusionCraftingRecipe(String research, Object result, int instability, AspectList aspects, ItemStack input, ItemStack[] recipe) { return add(new InfusionRecipe(research, result, instability, aspects, input, recipe)); }
}
