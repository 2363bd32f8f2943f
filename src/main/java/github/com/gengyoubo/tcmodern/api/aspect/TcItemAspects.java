/*
 * Reads the original's object tags for a legacy stack and copies each aspect with a positive
 * amount into AspectValues, keyed by tag in the list's order.
 */
package github.com.gengyoubo.tcmodern.api.aspect;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.tcmodern.api.scan.AspectValues;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

/** The original's aspect tags of a legacy item stack; empty when the original has none. */
public final class TcItemAspects {
    private TcItemAspects() {}

    public static Optional<AspectValues> of(LegacyRuntime runtime, LegacyObject stack) {
        LegacyObject tags = runtime.accessor(TcAspectAccessors.ObjectTags.class).of(stack);
        if (tags == null) return Optional.empty();
        TcAspectAccessors.AspectList list = runtime.accessor(TcAspectAccessors.AspectList.class, tags);
        Map<String, Integer> amounts = new LinkedHashMap<>();
        // Amounts of zero or less are dropped. A list of aer 4 and ignis 0 gives {aer=4}, and a
        // list with nothing positive gives an empty Optional, just as a null list does.
        for (LegacyObject aspect : list.aspects()) {
            int amount = list.amount(aspect);
            if (amount > 0) amounts.put(runtime.accessor(TcAspectAccessors.Aspect.class, aspect).tag(), amount);
        }
        return amounts.isEmpty() ? Optional.empty() : Optional.of(new AspectValues(amounts));
    }
}
