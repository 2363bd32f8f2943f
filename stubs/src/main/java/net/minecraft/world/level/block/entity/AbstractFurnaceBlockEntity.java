// Stand-in for Minecraft's AbstractFurnaceBlockEntity (input, fuel and result slots; fuel burns while a recipe of its
// type can cook; coal and sticks are the stand-in's fuels); holds only the members this project calls.
package net.minecraft.world.level.block.entity;

import java.util.Arrays;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.world.Container;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.AbstractCookingRecipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractFurnaceBlockEntity extends BlockEntity implements Container {
    private static final Map<Item, Integer> FUEL = Map.of(Items.f_42413_, 1600, Items.f_42398_, 100);
    protected final ItemStack[] f_58310_ = new ItemStack[3];
    private final RecipeType<? extends AbstractCookingRecipe> recipeType;
    private int litTime, cookingProgress, cookingTotalTime;
    protected AbstractFurnaceBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state, RecipeType<? extends AbstractCookingRecipe> recipeType) { super(type, pos, state); this.recipeType = recipeType; Arrays.fill(f_58310_, ItemStack.f_41583_); }
    @Override public ItemStack m_8020_(int slot) { return f_58310_[slot]; }
    @Override public void m_6836_(int slot, ItemStack stack) {
        boolean same = !stack.m_41619_() && ItemStack.m_150942_(stack, f_58310_[slot]);
        f_58310_[slot] = stack;
        if (slot == 0 && !same && f_58857_ != null) { cookingTotalTime = recipe(f_58857_).map(AbstractCookingRecipe::m_43753_).orElse(200); cookingProgress = 0; }
    }
    private Optional<? extends AbstractCookingRecipe> recipe(Level level) { return f_58310_[0].m_41619_() ? Optional.empty() : level.m_7465_().m_44015_(recipeType, this, level); }
    private boolean canBurn(Level level, AbstractCookingRecipe recipe) {
        if (recipe == null) return false;
        ItemStack result = recipe.m_5874_(this, level.m_9598_()), out = f_58310_[2];
        if (result.m_41619_()) return false;
        return out.m_41619_() || ItemStack.m_150942_(out, result) && out.m_41613_() + result.m_41613_() <= out.m_41741_();
    }
    /**
     * Unlike vanilla's serverTick, this tick ignores its state argument: it never sets the block's
     * lit property, never marks the entity changed and records no used recipe for experience.
     */
    public static void m_155013_(Level level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
        if (furnace.litTime > 0) furnace.litTime--;
        ItemStack fuel = furnace.f_58310_[1];
        if (furnace.litTime > 0 || !fuel.m_41619_() && !furnace.f_58310_[0].m_41619_()) {
            AbstractCookingRecipe recipe = furnace.recipe(level).orElse(null);
            if (furnace.litTime <= 0 && furnace.canBurn(level, recipe)) {
                furnace.litTime = FUEL.getOrDefault(fuel.m_41720_(), 0);
                if (furnace.litTime > 0) fuel.m_41774_(1);
            }
            if (furnace.litTime > 0 && furnace.canBurn(level, recipe)) {
                if (++furnace.cookingProgress == furnace.cookingTotalTime) {
                    furnace.cookingProgress = 0;
                    furnace.cookingTotalTime = recipe.m_43753_();
                    ItemStack result = recipe.m_5874_(furnace, level.m_9598_());
                    if (furnace.f_58310_[2].m_41619_()) furnace.f_58310_[2] = result; else furnace.f_58310_[2].m_41769_(result.m_41613_());
                    // A finished cook only moves the result and shrinks the input; vanilla also
                    // turns an empty bucket in the fuel slot into a water bucket when a wet sponge
                    // is cooked.
                    furnace.f_58310_[0].m_41774_(1);
                }
            } else furnace.cookingProgress = 0;
        } else if (furnace.cookingProgress > 0) furnace.cookingProgress = Math.max(0, furnace.cookingProgress - 2);
    }
}
