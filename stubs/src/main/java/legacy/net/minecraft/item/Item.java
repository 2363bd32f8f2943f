// Stand-in for the legacy (1.7.10) net.minecraft.item.Item with its registry by "mod:name" key; holds only the members this project calls.
package legacy.net.minecraft.item;

import java.util.LinkedHashMap;
import java.util.Map;

public class Item {
    public static final Map<String, Item> REGISTRY = new LinkedHashMap<>();
    public final String key;
    // The metadata values the original lists in the creative tab (getSubItems).
    public int[] subtypes = {0};

    public Item(String key) {
        this.key = key;
        if (REGISTRY.putIfAbsent(key, this) != null) throw new IllegalArgumentException("Duplicate legacy item " + key);
    }
    public String getArmorTexture(ItemStack stack, Object entity, int slot, String type) { return null; }
    public int getMaxItemUseDuration(ItemStack stack) { return 0; }
    public ItemStack onEaten(ItemStack stack, legacy.net.minecraft.world.World world, legacy.net.minecraft.entity.player.EntityPlayer player) { return stack; }
    // The numeric id is the registration index.
    public static int func_150891_b(Item item) { return java.util.List.copyOf(REGISTRY.values()).indexOf(item); }
    public static Item func_150899_d(int id) { return id < 0 || id >= REGISTRY.size() ? null : java.util.List.copyOf(REGISTRY.values()).get(id); }
    @Override public String toString() { return key; }
}
