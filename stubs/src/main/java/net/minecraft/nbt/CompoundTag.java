// Stand-in for Minecraft's CompoundTag (real NBT payload format); holds only the members this project calls.
package net.minecraft.nbt;

import java.io.*;
import java.util.*;
import java.util.stream.Collectors;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();
    @Override public byte m_7060_() { return 10; }
    public Tag m_128365_(String key, Tag tag) { return tags.put(key, tag); }
    public void m_128405_(String key, int value) { tags.put(key, new ValueTag(3, value)); }
    public void m_128359_(String key, String value) { tags.put(key, new ValueTag(8, value)); }
    public void m_128382_(String key, byte[] value) { tags.put(key, new ValueTag(7, value)); }
    public void m_128473_(String key) { tags.remove(key); }
    public boolean m_128425_(String key, int type) {
        Tag t = tags.get(key);
        return t != null && (t.m_7060_() == type || type == 99 && t.m_7060_() >= 1 && t.m_7060_() <= 6);
    }
    public int m_128451_(String key) { return m_128425_(key, 99) ? ((Number) ((ValueTag) tags.get(key)).value).intValue() : 0; }
    public String m_128461_(String key) { return m_128425_(key, 8) ? (String) ((ValueTag) tags.get(key)).value : ""; }
    public byte[] m_128463_(String key) { return m_128425_(key, 7) ? (byte[]) ((ValueTag) tags.get(key)).value : new byte[0]; }
    public CompoundTag m_128469_(String key) { return m_128425_(key, 10) ? (CompoundTag) tags.get(key) : new CompoundTag(); }
    public ListTag m_128437_(String key, int type) {
        if (!m_128425_(key, 9)) return new ListTag();
        ListTag list = (ListTag) tags.get(key);
        return list.isEmpty() || list.type == type ? list : new ListTag();
    }
    @Override public void m_6434_(DataOutput out) throws IOException {
        for (Map.Entry<String, Tag> e : tags.entrySet()) { out.writeByte(e.getValue().m_7060_()); out.writeUTF(e.getKey()); e.getValue().m_6434_(out); }
        out.writeByte(0);
    }
    /**
     * Only nesting depth limits reading here, unlike Minecraft, whose reader also charges every
     * tag's bytes to an NbtAccounter and fails past its quota.
     */
    static CompoundTag read(DataInput in, int depth) throws IOException {
        CompoundTag tag = new CompoundTag();
        for (byte id; (id = in.readByte()) != 0; ) { String key = in.readUTF(); tag.tags.put(key, NbtIo.readPayload(id, in, depth + 1)); }
        return tag;
    }
    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
    @Override public String toString() {
        return new TreeMap<>(tags).entrySet().stream().map(e -> (e.getKey().matches("[A-Za-z0-9._+-]+") ? e.getKey() : ValueTag.quote(e.getKey())) + ":" + e.getValue())
                .collect(Collectors.joining(",", "{", "}"));
    }
}
