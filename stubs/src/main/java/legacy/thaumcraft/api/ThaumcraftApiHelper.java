// Stand-in for the original's thaumcraft.api.ThaumcraftApiHelper; holds only the members this project calls.
package legacy.thaumcraft.api;

import java.util.List;
import legacy.net.minecraft.item.ItemStack;
import legacy.thaumcraft.api.aspects.AspectList;

public final class ThaumcraftApiHelper {
    private ThaumcraftApiHelper() {}

    public static AspectList getObjectAspects(ItemStack stack) {
        AspectList exact = ThaumcraftApi.objectTags.get(List.of(stack.item, stack.itemDamage));
        return exact != null ? exact : ThaumcraftApi.objectTags.get(List.of(stack.item, 32767));
    }
}
