// Stand-in Curios' own curios inventory of one entity: a stacks handler per slot type; holds only what this project calls.
package top.theillusivec4.curios.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

/**
 * Gives one entity an array-backed stacks handler per slot type, filled with empty stacks;
 * validity checks go through CuriosApi.accepts.
 */
final class CuriosInventory implements ICuriosItemHandler {
    private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

    CuriosInventory(LivingEntity entity, Map<String, Integer> sizes) {
        sizes.forEach((id, size) -> {
            ItemStack[] stacks = new ItemStack[size];
            Arrays.fill(stacks, ItemStack.f_41583_);
            Stacks handler = new Stacks(entity, id, stacks);
            curios.put(id, () -> handler);
        });
    }
    public Optional<ICurioStacksHandler> getStacksHandler(String identifier) { return Optional.ofNullable(curios.get(identifier)); }
    public Map<String, ICurioStacksHandler> getCurios() { return Collections.unmodifiableMap(curios); }

    private record Stacks(LivingEntity entity, String id, ItemStack[] stacks) implements IDynamicStackHandler {
        public int getSlots() { return stacks.length; }
        public ItemStack getStackInSlot(int slot) { return stacks[slot]; }
        public void setStackInSlot(int slot, ItemStack stack) { stacks[slot] = stack; }
        public boolean isItemValid(int slot, ItemStack stack) { return CuriosApi.accepts(id, new SlotResult(new SlotContext(id, entity), stack)); }
    }
}
