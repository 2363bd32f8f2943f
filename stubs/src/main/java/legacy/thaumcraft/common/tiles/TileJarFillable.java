// Stand-in for the original's essentia jar tile (one aspect, an amount and a filter); holds only the members this project calls.
package legacy.thaumcraft.common.tiles;

import legacy.net.minecraft.tileentity.TileEntity;
import legacy.thaumcraft.api.aspects.Aspect;
import net.minecraft.nbt.CompoundTag;

public class TileJarFillable extends TileEntity {
    public Aspect aspect, aspectFilter;
    public int amount;

    @Override public void writeToNBT(CompoundTag tag) {
        if (aspect != null) tag.m_128359_("Aspect", aspect.getTag());
        if (aspectFilter != null) tag.m_128359_("AspectFilter", aspectFilter.getTag());
        tag.m_128405_("Amount", amount);
    }
}
