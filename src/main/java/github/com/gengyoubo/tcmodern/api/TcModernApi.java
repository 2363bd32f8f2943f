package github.com.gengyoubo.tcmodern.api;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.MfclApi;
import java.util.Optional;
import java.util.function.Consumer;

/** TC4: Modern's entry to the legacy runtime: callbacks wait until MFCL has made the runtime ready, or run at once after. */
public final class TcModernApi {
    private TcModernApi() {}

    public static void whenReady(Consumer<LegacyRuntime> callback) { MfclApi.whenReady(callback); }
    public static Optional<LegacyRuntime> runtime() { return MfclApi.runtime(); }
}
