// Stand-in for the Jade API type ITooltip; holds only the members this project calls.
package snownee.jade.api;

import java.util.List;
import snownee.jade.api.ui.IElement;
import net.minecraft.network.chat.Component;

public interface ITooltip {
    void add(Component component);
    void add(IElement element);
    void add(List<IElement> elements);
    void append(IElement element);
}
