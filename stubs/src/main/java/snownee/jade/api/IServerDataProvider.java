// Stand-in for the Jade API type IServerDataProvider; holds only the members this project calls.
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;

public interface IServerDataProvider<T> {
    void appendServerData(CompoundTag data, T accessor);
    ResourceLocation getUid();
}
