// Stand-in for the original's aura node tile (TileNode); holds only the members this project calls.
package legacy.thaumcraft.common.tiles;

import legacy.net.minecraft.tileentity.TileEntity;
import legacy.thaumcraft.api.aspects.AspectList;
import legacy.thaumcraft.api.nodes.INode;
import net.minecraft.nbt.CompoundTag;

public class TileNode extends TileEntity implements INode {
    private AspectList aspects = new AspectList();

    public AspectList getAspects() { return aspects; }
    public void setAspects(AspectList aspects) { this.aspects = aspects; }
    @Override public void writeToNBT(CompoundTag tag) { aspects.writeToNBT(tag); }
}
