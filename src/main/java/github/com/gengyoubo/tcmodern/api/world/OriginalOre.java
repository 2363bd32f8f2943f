package github.com.gengyoubo.tcmodern.api.world;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import java.util.EnumMap;
import java.util.Map;

/** The original's ore block (Thaumcraft:blockCustomOre) by metadata: cinnabar 0, the six infused stones 1..6, amber 7. */
public enum OriginalOre {
    CINNABAR(0), AER(1), IGNIS(2), AQUA(3), TERRA(4), ORDO(5), PERDITIO(6), AMBER(7);

    public static final String KEY = "Thaumcraft:blockCustomOre";
    public final int metadata;

    OriginalOre(int metadata) { this.metadata = metadata; }

    public static OriginalOre byMetadata(int metadata) {
        for (OriginalOre ore : values()) if (ore.metadata == metadata) return ore;
        throw new IllegalArgumentException("No original ore with metadata " + metadata);
    }

    /** The host state of each ore the runtime resolves; ores it does not resolve are left out. */
    public static <T> Map<OriginalOre, T> hostStates(LegacyRuntime runtime, Class<T> type) {
        Map<OriginalOre, T> states = new EnumMap<>(OriginalOre.class);
        for (OriginalOre ore : values()) runtime.hostBlock(KEY, ore.metadata, type).ifPresent(state -> states.put(ore, state));
        return states;
    }
}
