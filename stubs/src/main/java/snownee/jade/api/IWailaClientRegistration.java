// Stand-in for the Jade API type IWailaClientRegistration; holds only the members this project calls.
package snownee.jade.api;

import net.minecraft.world.level.block.Block;

public interface IWailaClientRegistration {
    void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> blockClass);
    void registerBlockIcon(IBlockComponentProvider provider, Class<? extends Block> blockClass);
}
