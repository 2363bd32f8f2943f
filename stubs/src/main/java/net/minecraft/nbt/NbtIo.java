// Stand-in for Minecraft's NbtIo (real NBT format, gzip-compressed streams); holds only the members this project calls.
package net.minecraft.nbt;

import java.io.*;
import java.util.zip.*;

public final class NbtIo {
    private NbtIo() {}
    public static CompoundTag m_128939_(InputStream in) throws IOException {
        try (DataInputStream data = new DataInputStream(new BufferedInputStream(new GZIPInputStream(in)))) { return m_128928_(data); }
    }
    public static void m_128947_(CompoundTag tag, OutputStream out) throws IOException {
        try (DataOutputStream data = new DataOutputStream(new BufferedOutputStream(new GZIPOutputStream(out)))) { m_128941_(tag, data); }
    }
    public static CompoundTag m_128928_(DataInput in) throws IOException {
        if (in.readByte() != 10) throw new IOException("Root tag must be a named compound tag");
        in.readUTF();
        return CompoundTag.read(in, 0);
    }
    public static void m_128941_(CompoundTag tag, DataOutput out) throws IOException { out.writeByte(10); out.writeUTF(""); tag.m_6434_(out); }
    static Tag readPayload(byte id, DataInput in, int depth) throws IOException {
        if (depth > 512 && (id == 9 || id == 10)) throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        return id == 10 ? CompoundTag.read(in, depth) : id == 9 ? ListTag.read(in, depth) : ValueTag.read(id, in);
    }
}
