// Stand-in for the Jade API type IBlockComponentProvider; holds only the members this project calls.
package snownee.jade.api;

import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;
import net.minecraft.resources.ResourceLocation;

public interface IBlockComponentProvider {
    void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config);
    default IElement getIcon(BlockAccessor accessor, IPluginConfig config, IElement currentIcon) { return null; }
    ResourceLocation getUid();
}
