// Stand-in for the original's essentia reservoir tile (any number of aspects); holds only the members this project calls.
package legacy.thaumcraft.common.tiles;

import legacy.net.minecraft.tileentity.TileEntity;
import legacy.thaumcraft.api.aspects.AspectList;
import net.minecraft.nbt.CompoundTag;

public class TileEssentiaReservoir extends TileEntity {
    public final AspectList essentia = new AspectList();

    @Override public void writeToNBT(CompoundTag tag) { essentia.writeToNBT(tag); }
}
