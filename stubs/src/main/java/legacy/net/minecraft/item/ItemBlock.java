// Stand-in for the legacy net.minecraft.item.ItemBlock: the item form of a legacy block, under the block's key; holds only the members this project calls.
package legacy.net.minecraft.item;

import legacy.net.minecraft.block.Block;

public class ItemBlock extends Item {
    public final Block block;

    public ItemBlock(Block block) { super(block.key); this.block = block; }
}
