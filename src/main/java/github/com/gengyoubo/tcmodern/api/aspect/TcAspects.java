package github.com.gengyoubo.tcmodern.api.aspect;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import java.util.ArrayList;
import java.util.List;

/** Reads the original's aspects and adds new compound aspects to it. */
public final class TcAspects {
    private TcAspects() {}

    /** Adds a compound of two existing aspects; refuses an unknown component or a tag the original already has. */
    public static void register(LegacyRuntime runtime, String tag, int color, String first, String second, String texture) {
        TcAspectAccessors.AspectLookup lookup = runtime.accessor(TcAspectAccessors.AspectLookup.class);
        if (lookup.find(tag) != null) throw new IllegalArgumentException("The original already has the aspect " + tag);
        LegacyObject[] components = {lookup.find(first), lookup.find(second)};
        if (components[0] == null || components[1] == null)
            throw new IllegalArgumentException("Unknown component " + (components[0] == null ? first : second) + " of aspect " + tag);
        runtime.accessor(TcAspectAccessors.Aspects.class).create(tag, color, components,
                runtime.accessor(TcAspectAccessors.Location.class).create(texture));
    }

    /** Every aspect of the original, primals first, in the original's order (added aspects last). */
    public static List<TcAspect> snapshot(LegacyRuntime runtime) {
        TcAspectAccessors.Aspects all = runtime.accessor(TcAspectAccessors.Aspects.class);
        List<TcAspect> result = new ArrayList<>();
        for (LegacyObject[] group : List.of(all.primal(), all.compound())) {
            for (LegacyObject aspect : group) result.add(of(runtime, aspect));
        }
        return result;
    }

    public static TcAspect of(LegacyRuntime runtime, LegacyObject aspect) {
        TcAspectAccessors.Aspect view = runtime.accessor(TcAspectAccessors.Aspect.class, aspect);
        List<String> components = new ArrayList<>();
        if (view.components() != null) for (LegacyObject part : view.components()) components.add(runtime.accessor(TcAspectAccessors.Aspect.class, part).tag());
        LegacyObject image = view.image();
        return new TcAspect(view.tag(), view.color(), image == null ? "" : runtime.accessor(TcAspectAccessors.Location.class, image).text(), components);
    }
}
