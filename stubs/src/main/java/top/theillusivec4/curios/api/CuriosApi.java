// Stand-in for the Curios API type CuriosApi; holds only the members this project calls.
package top.theillusivec4.curios.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public final class CuriosApi {
    public static final String ISSUE = "Curios: original baubles and goggles in Curios slots; goggles count as the helmet and render";
    private static final Map<ResourceLocation, Predicate<SlotResult>> PREDICATES = new ConcurrentHashMap<>();
    private CuriosApi() {}
    public static void registerCurioPredicate(ResourceLocation id, Predicate<SlotResult> validator) { PREDICATES.put(id, validator); }
    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(LivingEntity livingEntity) { throw new UnsupportedOperationException(ISSUE); }
}
