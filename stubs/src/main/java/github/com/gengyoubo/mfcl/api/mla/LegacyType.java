// Stand-in for MFCL's LegacyType: binds an accessor interface to a legacy class; holds only the members this project calls.
package github.com.gengyoubo.mfcl.api.mla;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LegacyType { String value(); }
