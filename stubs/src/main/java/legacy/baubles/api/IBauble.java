// Stand-in for the legacy Baubles API interface baubles.api.IBauble; holds only the members this project calls.
package legacy.baubles.api;

import legacy.net.minecraft.item.ItemStack;

public interface IBauble { BaubleType getBaubleType(ItemStack stack); }
