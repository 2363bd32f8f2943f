// Stand-in for the original's thaumcraft.common.config.ConfigAspects: the aspect tags of the objects the jobs scan, put into
// ThaumcraftApi.objectTags; holds only the members this project calls.
package legacy.thaumcraft.common.config;

import java.util.List;
import legacy.net.minecraft.item.Item;
import legacy.thaumcraft.api.ThaumcraftApi;

public final class ConfigAspects {
    private ConfigAspects() {}

    public static void init() {
        StringBuilder table = new StringBuilder("minecraft:stone 0 terra 2;minecraft:cobblestone 0 terra 1 perditio 1;"
                + "minecraft:iron_ore 0 terra 1 metallum 3;minecraft:glass 0 vitreus 1;minecraft:obsidian 0 terra 2 ignis 2 tenebrae 1;"
                + "minecraft:iron_bars 0 metallum 1;Thaumcraft:blockCustomOre 0 terra 1 metallum 1 permutatio 1;"
                + "Thaumcraft:blockCustomOre 7 terra 1 vinculum 2 lucrum 1");
        // Metadata 1..6: the infused stones, in the primals' order.
        String[] primals = {"aer", "ignis", "aqua", "terra", "ordo", "perditio"};
        for (int meta = 1; meta <= 6; meta++) table.append(";Thaumcraft:blockCustomOre ").append(meta).append(" terra 1 praecantatio 1 ").append(primals[meta - 1]).append(" 2");
        for (String row : table.toString().split(";")) {
            String[] cell = row.split(" ", 3);
            ThaumcraftApi.objectTags.put(List.of(Item.REGISTRY.get(cell[0]), Integer.parseInt(cell[1])), ConfigRecipes.aspects(cell[2]));
        }
    }
}
