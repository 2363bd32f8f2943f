// Stand-in for the Curios API type IDynamicStackHandler; holds only the members this project calls.
package top.theillusivec4.curios.api.type.inventory;

import net.minecraft.world.item.ItemStack;

public interface IDynamicStackHandler {
    int getSlots();
    ItemStack getStackInSlot(int slot);
    void setStackInSlot(int slot, ItemStack stack);
    boolean isItemValid(int slot, ItemStack stack);
}
