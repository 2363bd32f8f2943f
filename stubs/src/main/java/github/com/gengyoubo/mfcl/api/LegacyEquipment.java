// Stand-in for MFCL's LegacyEquipment: equipment sources asked by priority when the original asks what a player wears; holds only the members this project calls.
package github.com.gengyoubo.mfcl.api;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public final class LegacyEquipment {
    public enum Slot { ARMOR_HEAD }
    public interface Source {
        Object worn(Object hostPlayer, Slot slot, boolean client);
        void changed(Object hostPlayer, Slot slot, Object newHostStack);
    }
    private record Entry(int priority, Source source) {}
    private final List<Entry> sources = new ArrayList<>();

    public synchronized void register(int priority, Source source) { sources.add(new Entry(priority, source)); sources.sort(Comparator.comparingInt(Entry::priority).reversed()); }
    private synchronized List<Entry> sources() { return List.copyOf(sources); }

    // stand-in-internal, the runtime's side: what the host player wears in the slot when the original asks, the sources
    // by priority first, then the host's own armour slot; replace writes where worn found the stack
    public Object worn(Object hostPlayer, Slot slot, boolean client) {
        for (Entry entry : sources()) { Object stack = entry.source.worn(hostPlayer, slot, client); if (stack != null) return stack; }
        return ((LivingEntity) hostPlayer).m_6844_(EquipmentSlot.HEAD);
    }
    public void replace(Object hostPlayer, Slot slot, boolean client, Object newHostStack) {
        for (Entry entry : sources()) if (entry.source.worn(hostPlayer, slot, client) != null) { entry.source.changed(hostPlayer, slot, newHostStack); return; }
        ((LivingEntity) hostPlayer).m_8061_(EquipmentSlot.HEAD, (ItemStack) newHostStack);
    }
}
