// Stand-in for MFCL's LegacyField: binds an accessor method to a legacy field (no argument reads, one argument writes); holds only the members this project calls.
package github.com.gengyoubo.mfcl.api.mla;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LegacyField { String name(); String descriptor(); boolean isStatic() default false; }
