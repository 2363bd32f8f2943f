// Stand-in for Minecraft's MutableComponent (literal text or translation key with arguments, plus siblings); holds
// only the members this project calls. Styles do not change getString().
package net.minecraft.network.chat;

import java.util.*;
import java.util.regex.*;
import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");
    private final String text, key;
    private final Object[] args;
    private final List<Component> siblings = new ArrayList<>();
    MutableComponent(String text, String key, Object[] args) { this.text = text; this.key = key; this.args = args; }
    public MutableComponent m_7220_(Component sibling) { siblings.add(sibling); return this; }
    /**
     * The format is dropped here, where Minecraft keeps it in the component's style.
     */
    public MutableComponent m_130940_(ChatFormatting format) { return this; }
    @Override public String getString() {
        StringBuilder out = new StringBuilder(text != null ? text : translate());
        siblings.forEach(s -> out.append(s.getString()));
        return out.toString();
    }
    private String translate() {
        String format = Translations.get(key);
        Matcher m = FORMAT.matcher(format);
        StringBuilder out = new StringBuilder();
        int next = 0;
        while (m.find()) {
            String arg;
            if (m.group(2).equals("%")) arg = "%";
            else if (!m.group(2).equals("s")) return format;
            else {
                int i = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An index outside the arguments gives an empty string here, where Minecraft shows
                // the whole format text unfilled.
                arg = i >= 0 && i < args.length ? args[i] instanceof Component c ? c.getString() : String.valueOf(args[i]) : "";
            }
            m.appendReplacement(out, Matcher.quoteReplacement(arg));
        }
        return m.appendTail(out).toString();
    }
    @Override public String toString() { return getString(); }
}
