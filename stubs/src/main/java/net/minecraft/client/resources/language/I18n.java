// Stand-in for Minecraft's I18n; holds only the members this project calls. Reads the stand-in language table
// that Minecraft fills from the assets/*/lang/en_us.json files at start.
package net.minecraft.client.resources.language;

import java.util.IllegalFormatException;
import net.minecraft.network.chat.Translations;

public class I18n {
    public static boolean m_118936_(String key) { return Translations.find(key) != null; }
    public static String m_118938_(String key, Object... args) {
        String format = Translations.get(key);
        try { return String.format(format, args); } catch (IllegalFormatException e) { return "Format error: " + format; }
    }
}
