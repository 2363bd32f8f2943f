/*
 * Reads bundled .lang resources from the classpath and hands each open stream to a LegacyLanguages
 * method picked by the caller. A missing file is skipped, and a read failure is only logged.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.lang;

import com.mojang.logging.LogUtils;

import github.com.gengyoubo.mfcl.api.LegacyLanguages;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Loads the bundled legacy language files, first as supplements and then as overrides.
 */
public final class Tc4LegacyLanguages {
    /**
     * Loading follows this list's order, so every en_US file is handled before any zh_CN file.
     */
    private static final List<String> LANGUAGES = List.of("en_US", "zh_CN");

    private Tc4LegacyLanguages() {
    }

    public static void install(LegacyRuntime runtime) {
        LegacyLanguages languages = runtime.languages();
        for (String language : LANGUAGES) {
            load(languages, "supplement", language, LegacyLanguages::supplement);
            load(languages, "override", language, LegacyLanguages::override);
        }
    }

    /**
     * For example, kind "override" and language "zh_CN" give
     * /assets/tc4modern/legacy_lang/override/zh_CN.lang. An IOException from applying or closing
     * the stream is logged with that path and not rethrown, so the remaining files still load.
     */
    private static void load(LegacyLanguages languages, String kind, String language, Apply apply) {
        String path = "/assets/tc4modern/legacy_lang/" + kind + "/" + language + ".lang";
        try (InputStream in = Tc4LegacyLanguages.class.getResourceAsStream(path)) {
            if (in != null) {
                apply.to(languages, language, in);
            }
        } catch (IOException failure) {
            LogUtils.getLogger().warn("TC4: Cannot read legacy language {}", path, failure);
        }
    }

    /**
     * Declares IOException so that the supplement and override method references may throw it,
     * which the standard java.util.function types do not permit.
     */
    private interface Apply {
        void to(LegacyLanguages languages, String language, InputStream stream) throws IOException;
    }
}
