// Stand-in for Minecraft's LivingEntity: the equipment slots; holds only the members this project calls.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private int useTicks;
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) { super(type, level); }
    public ItemStack m_6844_(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.f_41583_); }
    public void m_8061_(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public ItemStack m_21205_() { return m_6844_(EquipmentSlot.MAINHAND); }
    // Stand-in-internal: the use key held drives the main hand item's use each tick; at its use time the use finishes
    // (m_5922_) and a still held key starts it again; released, the use stops.
    public void holdUse(boolean down) {
        ItemStack stack = m_21205_();
        int time = stack.m_41619_() ? 0 : stack.m_41720_().m_8105_(stack);
        if (!down || time <= 0) useTicks = 0;
        else if (++useTicks >= time) { useTicks = 0; stack.m_41720_().m_5922_(stack, m_9236_(), this); }
    }
    public void m_21008_(InteractionHand hand, ItemStack stack) { m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack); }
}
