// Stand-in for the JEI API type ITooltipBuilder; holds only the members this project calls.
package mezz.jei.api.gui.builder;

import java.util.Collection;
import net.minecraft.network.chat.Component;

public interface ITooltipBuilder {
    void add(Component component);
    void addAll(Collection<? extends Component> components);
}
