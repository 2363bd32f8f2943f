// Stand-in for the original's thaumcraft.common.config.ConfigRecipes: one ore name and one original recipe of each kind;
// holds only the members this project calls.
package legacy.thaumcraft.common.config;

import legacy.net.minecraft.item.Item;
import legacy.net.minecraft.item.ItemStack;
import legacy.net.minecraftforge.oredict.OreDictionary;
import legacy.thaumcraft.api.ThaumcraftApi;
import legacy.thaumcraft.api.aspects.Aspect;
import legacy.thaumcraft.api.aspects.AspectList;

public final class ConfigRecipes {
    private ConfigRecipes() {}

    /**
     * Thaumcraft's init registers its full recipe set, but this stub registers only these four
     * recipes and one ore name, so a lookup for any other recipe finds nothing.
     */
    public static void init() {
        OreDictionary.registerOre("quicksilver", stack("Thaumcraft:ItemResource", 3));
        ThaumcraftApi.addArcaneCraftingRecipe("THAUMOMETER", stack("Thaumcraft:ItemThaumometer", 0), aspects("aer 1 ordo 1"),
                " S ", "SGS", " S ", 'S', stack("Thaumcraft:ItemShard", 32767), 'G', stack("minecraft:glass", 0));
        ThaumcraftApi.addShapelessArcaneCraftingRecipe("INKWELL", stack("Thaumcraft:ItemInkwell", 0), aspects("aqua 2"), "quicksilver", stack("Thaumcraft:ItemShard", 2));
        ThaumcraftApi.addCrucibleRecipe("ALCHEMY", stack("Thaumcraft:ItemResource", 3), stack("Thaumcraft:blockCustomOre", 0), aspects("metallum 2 permutatio 1"));
        ThaumcraftApi.addInfusionCraftingRecipe("INFUSION", stack("Thaumcraft:ItemThaumonomicon", 0), 2, aspects("cognitio 8 praecantatio 4"),
                stack("Thaumcraft:WandCasting", 0), new ItemStack[] {stack("Thaumcraft:ItemShard", 0), stack("Thaumcraft:ItemShard", 4)});
    }

    private static ItemStack stack(String key, int metadata) { return new ItemStack(Item.REGISTRY.get(key), 1, metadata, ""); }

    static AspectList aspects(String amounts) {
        AspectList list = new AspectList();
        String[] cell = amounts.split(" ");
        for (int i = 0; i < cell.length; i += 2) list.add(Aspect.getAspect(cell[i]), Integer.parseInt(cell[i + 1]));
        return list;
    }
}
