// Stand-in for MFCL's LegacyEquipment: equipment sources asked by priority when the original asks what a player wears; holds only the members this project calls.
package github.com.gengyoubo.mfcl.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class LegacyEquipment {
    public enum Slot { ARMOR_HEAD }
    public interface Source {
        Object worn(Object hostPlayer, Slot slot, boolean client);
        void changed(Object hostPlayer, Slot slot, Object newHostStack);
    }
    private record Entry(int priority, Source source) {}
    private final List<Entry> sources = new ArrayList<>();

    public synchronized void register(int priority, Source source) { sources.add(new Entry(priority, source)); sources.sort(Comparator.comparingInt(Entry::priority).reversed()); }
}
