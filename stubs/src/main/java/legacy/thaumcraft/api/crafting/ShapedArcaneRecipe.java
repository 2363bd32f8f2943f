// Stand-in for the original's thaumcraft.api.crafting.ShapedArcaneRecipe: [mirrored flag (not kept),] pattern rows, then symbol and
// ingredient pairs (an item stack, or an ore name read as that ore's live stack list); holds only the members this project calls.
package legacy.thaumcraft.api.crafting;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import legacy.net.minecraft.item.ItemStack;
import legacy.net.minecraftforge.oredict.OreDictionary;
import legacy.thaumcraft.api.aspects.AspectList;

public class ShapedArcaneRecipe implements IArcaneRecipe {
    public final String research;
    public final ItemStack output;
    public final AspectList aspects;
    public final Object[] input;
    public final int width;

    public ShapedArcaneRecipe(String research, ItemStack result, AspectList aspects, Object... recipe) {
        this.research = research; this.output = result; this.aspects = aspects;
        int at = recipe.length > 0 && recipe[0] instanceof Boolean ? 1 : 0;
        List<String> rows = new ArrayList<>();
        // Pattern rows are read only as separate String arguments. The real class also takes them
        // as one String[], which here fails with an exception.
        for (; at < recipe.length && recipe[at] instanceof String row; at++) rows.add(row);
        Map<Character, Object> key = new HashMap<>();
        for (; at + 1 < recipe.length; at += 2) key.put((Character) recipe[at], input(recipe[at + 1]));
        if (rows.isEmpty() || at != recipe.length) throw new IllegalArgumentException("Invalid shaped arcane recipe: " + List.of(recipe));
        width = rows.get(0).length();
        input = new Object[width * rows.size()];
        for (int i = 0; i < input.length; i++) {
            String row = rows.get(i / width);
            if (row.length() != width) throw new IllegalArgumentException("Pattern rows differ in length: " + rows);
            char symbol = row.charAt(i % width);
            if (symbol != ' ' && !key.containsKey(symbol)) throw new IllegalArgumentException("No ingredient for '" + symbol + "' in " + rows);
            input[i] = key.get(symbol);
        }
    }

    /**
     * An Item or Block ingredient passes through unchanged here, where the real recipe class wraps
     * it in a new ItemStack. Only ore names are converted, to the ore's live stack list.
     */
    static Object input(Object ingredient) { return ingredient instanceof String ore ? OreDictionary.getOres(ore) : ingredient; }
    public String getResearch() { return research; }
    public AspectList getAspects() { return aspects; }
    public ItemStack getRecipeOutput() { return output; }
}
