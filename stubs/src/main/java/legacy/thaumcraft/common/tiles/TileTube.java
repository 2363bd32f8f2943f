// Stand-in for the original's essentia tube tile (the essentia it carries and the suction it passes on); holds only the
// members this project calls.
package legacy.thaumcraft.common.tiles;

import legacy.net.minecraft.tileentity.TileEntity;
import legacy.thaumcraft.api.aspects.Aspect;
import net.minecraft.nbt.CompoundTag;

public class TileTube extends TileEntity {
    public Aspect essentiaType, suctionType;
    public int essentiaAmount;

    @Override public void writeToNBT(CompoundTag tag) {
        if (essentiaType != null) tag.m_128359_("type", essentiaType.getTag());
        tag.m_128405_("amount", essentiaAmount);
        tag.m_128359_("stype", suctionType == null ? "" : suctionType.getTag());
    }
}
