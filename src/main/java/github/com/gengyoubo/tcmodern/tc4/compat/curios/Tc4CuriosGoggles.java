/*
 * Lets goggles worn in the Curios head slot count as the player's legacy helmet by registering an
 * equipment source with the runtime at priority -10, and on the client also registers the goggles
 * renderer. worn and changed only answer for ARMOR_HEAD. Both locate the same stack: the first
 * non-empty stack in the Curios head handler whose item Tc4CuriosCompat mapped to "head". worn
 * returns that stack, and changed writes the replacement back into the same index.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.curios;

import com.mojang.logging.LogUtils;

import github.com.gengyoubo.mfcl.api.LegacyEquipment;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;

import java.util.Set;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.loading.FMLEnvironment;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/** Exposes Thaumcraft goggles in the Curios head slot as the worn helmet. */
final class Tc4CuriosGoggles implements LegacyEquipment.Source {
    /** Registration priority of this equipment source. */
    private static final int PRIORITY = -10;

    private Tc4CuriosGoggles() {
    }

    /**
     * Expected to be called once by Tc4CuriosCompat.collect, and only when at least one goggles
     * item was mapped.
     */
    static void install(LegacyRuntime runtime, Set<Item> gogglesItems) {
        runtime.equipment().register(PRIORITY, new Tc4CuriosGoggles());
        if (FMLEnvironment.dist.isClient()) {
            Tc4CuriosGogglesRenderer.register(gogglesItems);
        }
        LogUtils.getLogger().info(
                "TC4 Curios: goggles in the Curios head slot count as the worn helmet.");
    }

    @Override
    public Object worn(Object hostPlayer, LegacyEquipment.Slot slot, boolean client) {
        if (slot != LegacyEquipment.Slot.ARMOR_HEAD) {
            return null;
        }
        IDynamicStackHandler handler = headStacks(hostPlayer);
        if (handler == null) {
            return null;
        }
        int index = gogglesIndex(handler);
        // Returns null when no goggles are in the head handler, so the runtime falls back to other
        // sources.
        return index < 0 ? null : handler.getStackInSlot(index);
    }

    @Override
    public void changed(Object hostPlayer, LegacyEquipment.Slot slot, Object newHostStack) {
        if (slot != LegacyEquipment.Slot.ARMOR_HEAD) {
            return;
        }
        IDynamicStackHandler handler = headStacks(hostPlayer);
        if (handler == null) {
            return;
        }
        int index = gogglesIndex(handler);
        // When no goggles are present, the change is dropped instead of being placed into an empty
        // Curios slot.
        if (index >= 0) {
            // The cast assumes the runtime passes a host ItemStack for this slot.
            handler.setStackInSlot(index, (ItemStack) newHostStack);
        }
    }

    /**
     * Returns null for a non-LivingEntity, for an entity without a Curios inventory, or when that
     * inventory has no "head" handler.
     */
    private static IDynamicStackHandler headStacks(Object hostPlayer) {
        if (!(hostPlayer instanceof LivingEntity living)) {
            return null;
        }
        return CuriosApi.getCuriosInventory(living).resolve()
                .flatMap(inventory -> inventory.getStacksHandler(Tc4CuriosCompat.HEAD))
                .map(ICurioStacksHandler::getStacks)
                .orElse(null);
    }

    /**
     * Returns the index of the first non-empty head-mapped stack, or -1. Because both worn and
     * changed call it, a write lands in the slot that worn last reported, as long as the inventory
     * has not changed in between.
     */
    private static int gogglesIndex(IDynamicStackHandler handler) {
        for (int index = 0; index < handler.getSlots(); index++) {
            ItemStack stack = handler.getStackInSlot(index);
            if (!stack.m_41619_() && Tc4CuriosCompat.HEAD.equals(Tc4CuriosCompat.slotOf(stack.m_41720_()))) {
                return index;
            }
        }
        return -1;
    }
}
