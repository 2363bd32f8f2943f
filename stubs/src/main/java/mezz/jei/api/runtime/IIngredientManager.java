// Stand-in for the JEI API type IIngredientManager; holds only the members this project calls.
package mezz.jei.api.runtime;

import java.util.Collection;
import net.minecraft.world.item.ItemStack;

public interface IIngredientManager { Collection<ItemStack> getAllItemStacks(); }
