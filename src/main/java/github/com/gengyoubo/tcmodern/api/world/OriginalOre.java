package github.com.gengyoubo.tcmodern.api.world;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import java.util.EnumMap;
import java.util.Map;

/** The original's ore block (Thaumcraft:blockCustomOre) by metadata (the ordinal): cinnabar 0, the six infused stones 1..6, amber 7. */
public enum OriginalOre {
    CINNABAR, AER, IGNIS, AQUA, TERRA, ORDO, PERDITIO, AMBER;

    private static final String KEY = "Thaumcraft:blockCustomOre";

    public static OriginalOre byMetadata(int metadata) {
        if (metadata < 0 || metadata >= values().length) throw new IllegalArgumentException("No original ore with metadata " + metadata);
        return values()[metadata];
    }

    /** The host state of each ore the runtime resolves; ores it does not resolve are left out. */
    public static <T> Map<OriginalOre, T> hostStates(LegacyRuntime runtime, Class<T> type) {
        Map<OriginalOre, T> states = new EnumMap<>(OriginalOre.class);
        for (OriginalOre ore : values()) runtime.hostBlock(KEY, ore.ordinal(), type).ifPresent(state -> states.put(ore, state));
        return states;
    }
}
