/*
 * Registers three extra aspects with the legacy runtime, each built from two existing aspects,
 * with its own color and a texture under tc4modern:textures/aspects named after its tag.
 */
package github.com.gengyoubo.tcmodern.tc4.init;

import com.mojang.logging.LogUtils;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.tcmodern.api.aspect.TcAspects;

/** Registers the additional aspects and their textures with the legacy runtime. */
public final class Tc4Aspects {
    private Tc4Aspects(){}

    private record Definition(String tag, int color, String first, String second){}

    private static final Definition[] DEFINITIONS={
        new Definition("antiquitas", 0x9C7B4B, "terra", "cognitio"),
        new Definition("modernitas", 0x3FA9F5, "cognitio", "permutatio"),
        new Definition("echo", 0xB79CE6, "sensus", "motus"),
    };

    public static void install(LegacyRuntime runtime) {
        // Each registration is tried on its own: a RuntimeException is logged with the aspect's
        // tag and the loop moves on, so one rejected aspect does not stop the rest.
        for (var definition : DEFINITIONS) try {
            TcAspects.register(runtime, definition.tag(), definition.color(), definition.first(), definition.second(), "tc4modern:textures/aspects/"+definition.tag()+".png");
        } catch(RuntimeException rejected){
            LogUtils.getLogger().error("TC4: Cannot register aspect {}", definition.tag(), rejected);
        }
    }
}
