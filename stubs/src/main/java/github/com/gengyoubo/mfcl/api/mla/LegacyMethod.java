// Stand-in for MFCL's LegacyMethod: binds an accessor method to a legacy method; holds only the members this project calls.
package github.com.gengyoubo.mfcl.api.mla;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LegacyMethod { String name(); String descriptor(); boolean isStatic() default false; }
