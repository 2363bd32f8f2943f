// Stand-in for Minecraft's TagParser (SNBT text to NBT); holds only the members this project calls.
package net.minecraft.nbt;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.*;
import java.util.regex.*;

public final class TagParser {
    private static final Pattern NUMBER = Pattern.compile("([-+]?(?:[0-9]+[.]?|[0-9]*[.][0-9]+)(?:e[-+]?[0-9]+)?)([bslfd]?)", Pattern.CASE_INSENSITIVE);
    private final String s;
    private int i;
    private TagParser(String s) { this.s = s; }

    public static CompoundTag m_129359_(String text) throws CommandSyntaxException {
        TagParser p = new TagParser(text);
        p.expect('{');
        CompoundTag tag = p.compound();
        if (p.at('\u0000') || p.i < text.length()) throw p.error("Unexpected trailing data");
        return tag;
    }
    private CommandSyntaxException error(String what) { return new CommandSyntaxException(what + " at position " + i + ": " + s.substring(0, Math.min(i, s.length())) + "<--[HERE]"); }
    private boolean at(char c) { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; return i < s.length() && s.charAt(i) == c; }
    private void expect(char c) throws CommandSyntaxException { if (!at(c)) throw error("Expected '" + c + "'"); i++; }
    private boolean next(char c) { if (!at(c)) return false; i++; return true; }
    private String string() throws CommandSyntaxException {
        char q = at('"') ? '"' : at('\'') ? '\'' : 0;
        int start = i;
        if (q == 0) { while (i < s.length() && String.valueOf(s.charAt(i)).matches("[0-9A-Za-z_.+-]")) i++; return s.substring(start, i); }
        StringBuilder b = new StringBuilder();
        for (i++; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == q) { i++; return b.toString(); }
            if (c == '\\' && (++i >= s.length() || (c = s.charAt(i)) != q && c != '\\')) throw error("Invalid escape sequence");
            b.append(c);
        }
        throw error("Unclosed quoted string");
    }
    private Tag value() throws CommandSyntaxException {
        if (next('{')) return compound();
        if (next('[')) return list();
        boolean quoted = at('"') || at('\'');
        String v = string();
        if (v.isEmpty() && !quoted) throw error("Expected value");
        return quoted ? new ValueTag(8, v) : typed(v);
    }
    private CompoundTag compound() throws CommandSyntaxException {
        CompoundTag tag = new CompoundTag();
        while (!at('}')) {
            String key = string();
            if (key.isEmpty()) throw error("Expected key");
            expect(':');
            tag.m_128365_(key, value());
            if (!next(',')) break;
        }
        expect('}');
        return tag;
    }
    private Tag list() throws CommandSyntaxException {
        char kind = at('B') || at('I') || at('L') ? s.charAt(i) : 0;
        boolean array = kind != 0 && i + 1 < s.length() && s.charAt(i + 1) == ';';
        if (array) i += 2;
        int arrayId = kind == 'B' ? 7 : kind == 'I' ? 11 : 12;
        List<Tag> values = new ArrayList<>();
        while (!at(']')) {
            Tag t = value();
            int want = array ? ValueTag.element(arrayId) : values.isEmpty() ? t.m_7060_() : values.get(0).m_7060_();
            if (t.m_7060_() != want) throw error("Can't insert tag of type " + t.m_7060_() + " into " + (array ? "array " + kind : "list"));
            values.add(t);
            if (!next(',')) break;
        }
        expect(']');
        if (!array) { ListTag list = new ListTag(); list.addAll(values); return list; }
        int n = values.size();
        Object a = ValueTag.array(arrayId, n);
        for (int k = 0; k < n; k++) java.lang.reflect.Array.set(a, k, ((ValueTag) values.get(k)).value);
        return new ValueTag(arrayId, a);
    }
    private static Tag typed(String v) {
        Matcher m = NUMBER.matcher(v);
        if (m.matches()) try {
            String n = m.group(1);
            boolean integral = n.matches("[-+]?(?:0|[1-9][0-9]*)");
            switch (Character.toLowerCase(m.group(2).isEmpty() ? ' ' : m.group(2).charAt(0))) {
                case 'f': return new ValueTag(5, Float.parseFloat(n));
                case 'd': return new ValueTag(6, Double.parseDouble(n));
                case 'b': if (integral) return new ValueTag(1, Byte.parseByte(n)); break;
                case 's': if (integral) return new ValueTag(2, Short.parseShort(n)); break;
                case 'l': if (integral) return new ValueTag(4, Long.parseLong(n)); break;
                default: if (integral) return new ValueTag(3, Integer.parseInt(n)); if (n.contains(".")) return new ValueTag(6, Double.parseDouble(n));
            }
        } catch (NumberFormatException ignored) { }
        if (v.equalsIgnoreCase("true") || v.equalsIgnoreCase("false")) return new ValueTag(1, (byte) (v.length() == 4 ? 1 : 0));
        return new ValueTag(8, v);
    }
}
