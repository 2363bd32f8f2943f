// Stand-in for the Curios API type SlotResult; holds only the members this project calls.
package top.theillusivec4.curios.api;

import net.minecraft.world.item.ItemStack;

public record SlotResult(SlotContext slotContext, ItemStack stack) {}
