// Stand-in for MFCL's LegacyConstructor: binds an accessor method to a legacy constructor; holds only the members this project calls.
package github.com.gengyoubo.mfcl.api.mla;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LegacyConstructor { String descriptor(); }
