// Stand-in for the original's thaumatorium tile (TileThaumatorium); holds only the members this project calls.
package legacy.thaumcraft.common.tiles;

import legacy.net.minecraft.tileentity.TileEntity;
import legacy.net.minecraftforge.common.util.ForgeDirection;
import net.minecraft.nbt.CompoundTag;

public class TileThaumatorium extends TileEntity {
    public ForgeDirection facing = ForgeDirection.NORTH;

    @Override public void writeToNBT(CompoundTag tag) { tag.m_128405_("facing", facing.ordinal()); }
}
