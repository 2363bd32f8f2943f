// Stand-in for Minecraft's ListTag (one element type per list); holds only the members this project calls.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;

public class ListTag extends AbstractList<Tag> implements Tag {
    private final List<Tag> list = new ArrayList<>();
    byte type;
    @Override public byte m_7060_() { return 9; }
    @Override public Tag get(int i) { return list.get(i); }
    @Override public int size() { return list.size(); }
    @Override public Tag set(int i, Tag t) { check(t); return list.set(i, t); }
    @Override public void add(int i, Tag t) { check(t); list.add(i, t); }
    @Override public Tag remove(int i) { Tag t = list.remove(i); if (list.isEmpty()) type = 0; return t; }
    private void check(Tag t) {
        if (t.m_7060_() == 0) throw new UnsupportedOperationException("Invalid tag");
        if (type != 0 && t.m_7060_() != type && !list.isEmpty()) throw new UnsupportedOperationException("Trying to add tag of type " + t.m_7060_() + " to list of " + type);
        type = t.m_7060_();
    }
    @Override public void m_6434_(DataOutput out) throws IOException {
        out.writeByte(list.isEmpty() ? 0 : type);
        out.writeInt(list.size());
        for (Tag t : list) t.m_6434_(out);
    }
    /**
     * Only nesting depth is checked, unlike Minecraft, whose reader also charges the list's header
     * and element count to an NbtAccounter.
     */
    static ListTag read(DataInput in, int depth) throws IOException {
        ListTag tag = new ListTag();
        byte id = in.readByte();
        int n = in.readInt();
        if (id == 0 && n > 0) throw new IOException("Missing type on ListTag");
        for (int i = 0; i < n; i++) tag.add(NbtIo.readPayload(id, in, depth + 1));
        return tag;
    }
    @Override public String toString() { return list.stream().map(String::valueOf).collect(java.util.stream.Collectors.joining(",", "[", "]")); }
}
