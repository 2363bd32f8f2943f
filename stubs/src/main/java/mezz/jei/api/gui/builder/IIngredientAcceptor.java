// Stand-in for the JEI API type IIngredientAcceptor; holds only the members this project calls.
package mezz.jei.api.gui.builder;

import java.util.List;
import mezz.jei.api.ingredients.IIngredientType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.material.Fluid;

public interface IIngredientAcceptor<THIS extends IIngredientAcceptor<THIS>> {
    <I> THIS addIngredient(IIngredientType<I> ingredientType, I ingredient);
    THIS addItemStack(ItemStack itemStack);
    THIS addItemStacks(List<ItemStack> itemStacks);
    THIS addFluidStack(Fluid fluid, long amount);
}
