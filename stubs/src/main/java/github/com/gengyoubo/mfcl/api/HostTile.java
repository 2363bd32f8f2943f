// Stand-in-internal host block entity of a legacy tile (its type is in the mfcl namespace); it saves the tile's NBT,
// gzip-compressed, under mfcl_legacy_nbt.
package github.com.gengyoubo.mfcl.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import legacy.net.minecraft.tileentity.TileEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

final class HostTile extends BlockEntity {
    final TileEntity tile;

    HostTile(BlockEntityType<?> type, BlockPos pos, BlockState state, TileEntity tile) { super(type, pos, state); this.tile = tile; }

    @Override protected void m_183515_(CompoundTag tag) {
        CompoundTag legacy = new CompoundTag();
        tile.writeToNBT(legacy);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { NbtIo.m_128947_(legacy, out); } catch (IOException failure) { throw new UncheckedIOException(failure); }
        tag.m_128382_("mfcl_legacy_nbt", out.toByteArray());
    }
}
