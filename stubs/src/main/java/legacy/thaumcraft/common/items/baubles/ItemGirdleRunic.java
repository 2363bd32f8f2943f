// Stand-in for the original's belt bauble (thaumcraft.common.items.baubles.ItemGirdleRunic); holds only the members this project calls.
package legacy.thaumcraft.common.items.baubles;

import legacy.baubles.api.BaubleType;
import legacy.baubles.api.IBauble;
import legacy.net.minecraft.item.Item;
import legacy.net.minecraft.item.ItemStack;

public class ItemGirdleRunic extends Item implements IBauble {
    public ItemGirdleRunic(String key) { super(key); }
    @Override public BaubleType getBaubleType(ItemStack stack) { return BaubleType.BELT; }
}
