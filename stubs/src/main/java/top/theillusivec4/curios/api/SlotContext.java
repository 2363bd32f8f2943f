// Stand-in for the Curios API type SlotContext; holds only the members this project calls.
package top.theillusivec4.curios.api;

import net.minecraft.world.entity.LivingEntity;

public record SlotContext(String identifier, LivingEntity entity) {}
