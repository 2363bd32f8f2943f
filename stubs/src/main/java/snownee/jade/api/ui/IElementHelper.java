// Stand-in for the Jade API type IElementHelper; holds only the members this project calls.
package snownee.jade.api.ui;

import net.minecraft.network.chat.Component;
import snownee.jade.impl.ui.TextElement;

public interface IElementHelper {
    IElement text(Component component);
    static IElementHelper get() { return TextElement::new; }
}
