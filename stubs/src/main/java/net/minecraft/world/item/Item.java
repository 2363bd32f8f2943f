// Stand-in for Minecraft's Item (with Forge's IForgeItem members); holds only the members this project calls.
package net.minecraft.world.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Item implements ItemLike {
    final int maxStackSize, maxDamage;
    private final FoodProperties food;
    public Item(Properties properties) { maxStackSize = properties.maxStackSize; maxDamage = properties.maxDamage; food = properties.food; }
    @Override public Item m_5456_() { return this; }
    public boolean m_41472_() { return food != null; }
    public FoodProperties getFoodProperties(ItemStack stack, LivingEntity entity) { return food; }
    public boolean m_8096_(BlockState state) { return false; }
    public String getArmorTexture(ItemStack stack, Entity entity, EquipmentSlot slot, String type) { return null; }
    /**
     * Edible items also report 0 here, whereas Minecraft gives them 32 ticks (16 for fast food),
     * so holdUse never finishes eating in this stub.
     */
    public int m_8105_(ItemStack stack) { return 0; }
    public ItemStack m_5922_(ItemStack stack, net.minecraft.world.level.Level level, LivingEntity entity) { return stack; }

    public static class Properties {
        int maxStackSize = 64, maxDamage;
        FoodProperties food;
        public Properties m_41487_(int size) { maxStackSize = size; return this; }
        public Properties m_41503_(int damage) { maxDamage = damage; maxStackSize = 1; return this; }
        public Properties m_41489_(FoodProperties food) { this.food = food; return this; }
    }
}
