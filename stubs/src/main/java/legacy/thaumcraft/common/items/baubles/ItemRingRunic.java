// Stand-in for the original's ring bauble (thaumcraft.common.items.baubles.ItemRingRunic); holds only the members this project calls.
package legacy.thaumcraft.common.items.baubles;

import legacy.baubles.api.BaubleType;
import legacy.baubles.api.IBauble;
import legacy.net.minecraft.item.Item;
import legacy.net.minecraft.item.ItemStack;

public class ItemRingRunic extends Item implements IBauble {
    public ItemRingRunic(String key) { super(key); }
    @Override public BaubleType getBaubleType(ItemStack stack) { return BaubleType.RING; }
}
