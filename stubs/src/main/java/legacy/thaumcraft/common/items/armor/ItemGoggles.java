// Stand-in for the original's goggles item (thaumcraft.common.items.armor.ItemGoggles), a helmet with its armour texture;
// holds only the members this project calls.
package legacy.thaumcraft.common.items.armor;

import legacy.net.minecraft.item.Item;
import legacy.net.minecraft.item.ItemStack;

public class ItemGoggles extends Item {
    public ItemGoggles(String key) { super(key); }
    @Override public String getArmorTexture(ItemStack stack, Object entity, int slot, String type) { return "thaumcraft:textures/models/goggles.png"; }
}
