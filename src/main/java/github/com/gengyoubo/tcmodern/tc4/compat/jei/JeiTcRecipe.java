/*
 * Holds a TcRecipe with its per-slot input choices and output stack. The constructor makes the
 * outer and inner input lists unmodifiable copies.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jei;

import github.com.gengyoubo.tcmodern.api.recipe.TcRecipe;

import java.util.List;

import net.minecraft.world.item.ItemStack;

record JeiTcRecipe(TcRecipe source, List<List<ItemStack>> inputs, ItemStack output) {
    JeiTcRecipe {
        inputs = inputs.stream().map(List::copyOf).toList();
    }
}
