package github.com.gengyoubo.tcmodern.api.scan;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** Aspect amounts by tag, in the given order. */
public record AspectValues(Map<String, Integer> amounts) {
    public AspectValues { amounts = Collections.unmodifiableMap(new LinkedHashMap<>(amounts)); }
}
