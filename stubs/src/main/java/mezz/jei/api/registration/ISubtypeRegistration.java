// Stand-in for the JEI API type ISubtypeRegistration; holds only the members this project calls.
package mezz.jei.api.registration;

import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public interface ISubtypeRegistration { void registerSubtypeInterpreter(Item item, IIngredientSubtypeInterpreter<ItemStack> interpreter); }
