// Stand-in for the Curios API type CuriosRendererRegistry; holds only the members this project calls, plus the stand-in
// client's call drawing an entity's worn curios with their renderers (one renderer made per item).
package top.theillusivec4.curios.api.client;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public final class CuriosRendererRegistry {
    private static final int FULL_BRIGHT = 0xF000F0;
    private static final Map<Item, Supplier<ICurioRenderer>> RENDERERS = new ConcurrentHashMap<>();
    private static final Map<Item, ICurioRenderer> MADE = new ConcurrentHashMap<>();
    private CuriosRendererRegistry() {}
    public static void register(Item item, Supplier<ICurioRenderer> renderer) { RENDERERS.put(item, renderer); MADE.remove(item); }
    public static Optional<ICurioRenderer> getRenderer(Item item) { return Optional.ofNullable(RENDERERS.get(item)).map(made -> MADE.computeIfAbsent(item, i -> made.get())); }

    // the stand-in has no entity renderer: the parent layer offers no model, and a head yaw equal to the body's
    public static void render(LivingEntity entity, PoseStack pose, MultiBufferSource buffers, float partialTick) {
        CuriosApi.getCuriosInventory(entity).resolve().ifPresent(inventory -> inventory.getCurios().forEach((id, handler) -> {
            IDynamicStackHandler stacks = handler.getStacks();
            for (int i = 0; i < stacks.getSlots(); i++) {
                ItemStack stack = stacks.getStackInSlot(i);
                SlotContext context = new SlotContext(id, entity);
                if (!stack.m_41619_()) getRenderer(stack.m_41720_()).ifPresent(renderer -> renderer.render(stack, context, pose, () -> null, buffers,
                        FULL_BRIGHT, 0, 0, partialTick, partialTick, 0, entity.m_146909_()));
            }
        }));
    }
}
