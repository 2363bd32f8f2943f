// Stand-in for the legacy Forge OreDictionary: ore names to the item stacks registered under them; holds only the members this project calls.
package legacy.net.minecraftforge.oredict;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import legacy.net.minecraft.item.ItemStack;

public final class OreDictionary {
    private static final Map<String, ArrayList<ItemStack>> ORES = new HashMap<>();

    private OreDictionary() {}

    public static void registerOre(String name, ItemStack stack) { getOres(name).add(stack); }
    public static ArrayList<ItemStack> getOres(String name) { return ORES.computeIfAbsent(name, n -> new ArrayList<>()); }
}
