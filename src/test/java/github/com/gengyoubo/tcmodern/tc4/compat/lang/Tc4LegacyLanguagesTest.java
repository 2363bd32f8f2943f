/*
 * Checks aspect names from the supplemental language data and how a legacy lang file under
 * MfclApi.LEGACY_DIR changes them. The second test writes an en_US.lang into a temp dir, points
 * the system property at it, and clears the property afterwards so later lookups fall back to the
 * supplement.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;

import github.com.gengyoubo.mfcl.api.MfclApi;
import github.com.gengyoubo.tcmodern.tc4.Started;
import github.com.gengyoubo.tcmodern.tc4.client.AspectIcons;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.resources.language.I18n;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Tc4LegacyLanguagesTest {
    @TempDir Path original;

    @Test
    void supplementsNameTheAddedAspects() {
        Started.load();
        assertEquals("Echo", AspectIcons.name("echo"));
        assertEquals("Antiquity", AspectIcons.name("antiquitas"));
    }

    @Test
    void aSupplementGivesWayToTheOriginalAndAnOverrideReplacesIt() throws IOException {
        Started.load();
        Path lang = Files.createDirectories(original.resolve("assets/thaumcraft/lang")).resolve("en_US.lang");
        // The original file renames echo and also sets tc4modern.test.layer, yet that key must
        // still read override, so an override outranks the original.
        Files.writeString(lang, "tc.aspect.echo=Original echo\ntc4modern.test.layer=original\n");
        System.setProperty(MfclApi.LEGACY_DIR, original.toString());
        try {
            assertEquals("Original echo", AspectIcons.name("echo"));
            assertEquals("override", I18n.m_118938_("tc4modern.test.layer"));
        } finally {
            // Cleared in finally so that a failing assertion does not leave the legacy directory
            // set for other tests.
            System.clearProperty(MfclApi.LEGACY_DIR);
        }
        assertEquals("Echo", AspectIcons.name("echo"));
    }
}
