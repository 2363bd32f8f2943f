// Stand-in for Minecraft's FriendlyByteBuf: a plain growable byte buffer (write index, read index); holds only the
// members this project calls. Items travel as present flag, item id, count and NBT tag.
package net.minecraft.network;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class FriendlyByteBuf {
    private byte[] data = new byte[64];
    private int writer, reader;

    public FriendlyByteBuf writeByte(int b) { if (writer == data.length) data = Arrays.copyOf(data, data.length * 2); data[writer++] = (byte) b; return this; }
    public byte readByte() { if (reader >= writer) throw new IndexOutOfBoundsException("readerIndex(" + reader + ") exceeds writerIndex(" + writer + ")"); return data[reader++]; }
    public FriendlyByteBuf writeInt(int v) { for (int s = 24; s >= 0; s -= 8) writeByte(v >>> s); return this; }
    public int readInt() { int v = 0; for (int i = 0; i < 4; i++) v = v << 8 | readByte() & 0xFF; return v; }
    public FriendlyByteBuf writeFloat(float v) { return writeInt(Float.floatToIntBits(v)); }
    public float readFloat() { return Float.intBitsToFloat(readInt()); }
    public FriendlyByteBuf m_130130_(int v) { while ((v & ~0x7F) != 0) { writeByte(v & 0x7F | 0x80); v >>>= 7; } return writeByte(v); }
    public int m_130242_() {
        int v = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) throw new RuntimeException("VarInt too big");
            byte b = readByte();
            v |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0) return v;
        }
    }
    public FriendlyByteBuf m_130070_(String s) { byte[] b = s.getBytes(StandardCharsets.UTF_8); m_130130_(b.length); for (byte x : b) writeByte(x); return this; }
    /**
     * Only the bytes left in the buffer bound the length, unlike Minecraft's readUtf, which also
     * caps the string at 32767 characters and rejects longer encoded lengths.
     */
    public String m_130277_() { int n = m_130242_(); if (n < 0 || n > writer - reader) throw new IndexOutOfBoundsException("String length " + n); String s = new String(data, reader, n, StandardCharsets.UTF_8); reader += n; return s; }
    public FriendlyByteBuf m_130068_(Enum<?> value) { return m_130130_(value.ordinal()); }
    public <T extends Enum<T>> T m_130066_(Class<T> type) { return type.getEnumConstants()[m_130242_()]; }
    /**
     * The item goes out as its registry name in a UTF string, unlike Minecraft, which writes the
     * item's numeric registry id as a VarInt, so the two encodings do not match.
     */
    public FriendlyByteBuf m_130055_(ItemStack stack) {
        if (stack.m_41619_()) return writeByte(0);
        writeByte(1);
        m_130070_(BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString());
        writeByte(stack.m_41613_());
        CompoundTag tag = stack.m_41783_();
        if (tag == null) return writeByte(0);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try { NbtIo.m_128941_(tag, new DataOutputStream(bytes)); } catch (IOException e) { throw new UncheckedIOException(e); }
        for (byte b : bytes.toByteArray()) writeByte(b);
        return this;
    }
    /**
     * The tag is read with no byte quota, unlike Minecraft, which limits network NBT through an
     * NbtAccounter.
     */
    public ItemStack m_130267_() {
        if (readByte() == 0) return ItemStack.f_41583_;
        ResourceLocation id = new ResourceLocation(m_130277_());
        ItemStack stack = new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id), readByte());
        if (data[reader] == 0) { reader++; return stack; }
        ByteArrayInputStream in = new ByteArrayInputStream(data, reader, writer - reader);
        try { stack.m_41751_(NbtIo.m_128928_(new DataInputStream(in))); } catch (IOException e) { throw new UncheckedIOException(e); }
        reader = writer - in.available();
        return stack;
    }
}
