// Stand-in for Minecraft's Font; holds only the members this project calls. Text is measured and drawn with an
// AWT font of Minecraft's 9-pixel line height.
package net.minecraft.client.gui;

import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final java.awt.Font awt = new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 9);
    private final FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics().getFontMetrics(awt);
    public final int ascent = metrics.getAscent();

    public int m_92895_(String text) { return metrics.stringWidth(text); }
    public int m_92852_(Component text) { return m_92895_(text.getString()); }
    public String m_92834_(String text, int width) {
        int end = 0;
        while (end < text.length() && m_92895_(text.substring(0, end + 1)) <= width) end++;
        return text.substring(0, end);
    }
    public List<FormattedCharSequence> m_92923_(Component text, int width) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        for (String paragraph : text.getString().split("\n", -1)) {
            String line = "";
            for (String word : paragraph.split(" ")) {
                String joined = line.isEmpty() ? word : line + " " + word;
                if (!line.isEmpty() && m_92895_(joined) > width) { lines.add(sequence(line)); joined = word; }
                while (m_92895_(joined) > width && joined.length() > 1) {
                    String part = m_92834_(joined, width);
                    if (part.isEmpty()) part = joined.substring(0, 1);
                    lines.add(sequence(part));
                    joined = joined.substring(part.length());
                }
                line = joined;
            }
            lines.add(sequence(line));
        }
        return lines;
    }
    /**
     * Lines keep only plain text, while vanilla's sequences also carry each character's style, so
     * colours and formatting are lost here.
     */
    private static FormattedCharSequence sequence(String text) { return () -> text; }
}
