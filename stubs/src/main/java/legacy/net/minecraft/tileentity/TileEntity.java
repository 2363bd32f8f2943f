// Stand-in for the legacy net.minecraft.tileentity.TileEntity; holds only the members this project calls. Its NBT goes into
// a host CompoundTag (the legacy NBTTagCompound has the same format).
package legacy.net.minecraft.tileentity;

import net.minecraft.nbt.CompoundTag;

public abstract class TileEntity {
    public abstract void writeToNBT(CompoundTag tag);
}
