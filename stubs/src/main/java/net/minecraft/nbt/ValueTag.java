// Stand-in-internal NBT tag for the primitive types (ids 1-8, 11, 12): Minecraft's ByteTag ... LongArrayTag in one class.
package net.minecraft.nbt;

import java.io.*;
import java.lang.reflect.Array;
import java.util.*;

final class ValueTag implements Tag {
    final byte id;
    final Object value;
    ValueTag(int id, Object value) { this.id = (byte) id; this.value = value; }
    @Override public byte m_7060_() { return id; }
    static int element(int id) { return id == 7 ? 1 : id == 11 ? 3 : 4; }
    static Object array(int id, int n) { return Array.newInstance(id == 7 ? byte.class : id == 11 ? int.class : long.class, n); }
    @Override public void m_6434_(DataOutput out) throws IOException { write(id, value, out); }
    private static void write(int id, Object v, DataOutput out) throws IOException {
        switch (id) {
            case 1 -> out.writeByte((Byte) v);
            case 2 -> out.writeShort((Short) v);
            case 3 -> out.writeInt((Integer) v);
            case 4 -> out.writeLong((Long) v);
            case 5 -> out.writeFloat((Float) v);
            case 6 -> out.writeDouble((Double) v);
            case 8 -> out.writeUTF((String) v);
            default -> { int n = Array.getLength(v); out.writeInt(n); for (int i = 0; i < n; i++) write(element(id), Array.get(v, i), out); }
        }
    }
    static ValueTag read(byte id, DataInput in) throws IOException { return new ValueTag(id, readValue(id, in)); }
    private static Object readValue(int id, DataInput in) throws IOException {
        switch (id) {
            case 1: return in.readByte();
            case 2: return in.readShort();
            case 3: return in.readInt();
            case 4: return in.readLong();
            case 5: return in.readFloat();
            case 6: return in.readDouble();
            case 8: return in.readUTF();
            case 7: case 11: case 12:
                Object a = array(id, in.readInt());
                for (int i = 0; i < Array.getLength(a); i++) Array.set(a, i, readValue(element(id), in));
                return a;
            default: throw new IOException("Invalid tag id: " + id);
        }
    }
    @Override public boolean equals(Object o) { return o instanceof ValueTag v && v.id == id && Objects.deepEquals(v.value, value); }
    @Override public int hashCode() { return Arrays.deepHashCode(new Object[] {id, value}); }
    @Override public String toString() {
        if (id == 8) return quote((String) value);
        if (!value.getClass().isArray()) return value + "bs Lfd".substring(id - 1, id).trim();
        StringJoiner j = new StringJoiner(",", "[" + "B???IL".charAt(id - 7) + ";", "]");
        for (int i = 0; i < Array.getLength(value); i++) j.add(Array.get(value, i) + (id == 7 ? "B" : id == 12 ? "L" : ""));
        return j.toString();
    }
    /**
     * The quote is chosen by whether both kinds occur, unlike Minecraft, which takes the quote
     * opposite the first one met: for a"b'c this gives "a\"b'c" where Minecraft gives 'a"b\'c';
     * both parse back to the same text.
     */
    static String quote(String s) {
        char q = s.indexOf('"') >= 0 && s.indexOf('\'') < 0 ? '\'' : '"';
        StringBuilder b = new StringBuilder().append(q);
        for (char c : s.toCharArray()) { if (c == '\\' || c == q) b.append('\\'); b.append(c); }
        return b.append(q).toString();
    }
}
