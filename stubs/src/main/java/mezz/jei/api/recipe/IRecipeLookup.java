// Stand-in for the JEI API type IRecipeLookup; holds only the members this project calls.
package mezz.jei.api.recipe;

import java.util.Collection;
import java.util.stream.Stream;

public interface IRecipeLookup<R> {
    IRecipeLookup<R> limitFocus(Collection<? extends IFocus<?>> focuses);
    Stream<R> get();
}
