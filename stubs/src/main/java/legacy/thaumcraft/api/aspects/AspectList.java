// Stand-in for the original's thaumcraft.api.aspects.AspectList; holds only the members this project calls.
package legacy.thaumcraft.api.aspects;

import java.util.LinkedHashMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class AspectList {
    private final LinkedHashMap<Aspect, Integer> aspects = new LinkedHashMap<>();

    public AspectList add(Aspect aspect, int amount) { aspects.merge(aspect, amount, Integer::sum); return this; }
    public Aspect[] getAspects() { return aspects.keySet().toArray(new Aspect[0]); }
    public int getAmount(Aspect aspect) { return aspects.getOrDefault(aspect, 0); }
    public void writeToNBT(CompoundTag tag) {
        ListTag list = new ListTag();
        // A null aspect key throws a NullPointerException at getTag() here, whereas the real
        // writeToNBT skips null aspects.
        aspects.forEach((aspect, amount) -> { CompoundTag entry = new CompoundTag(); entry.m_128359_("key", aspect.getTag()); entry.m_128405_("amount", amount); list.add(entry); });
        tag.m_128365_("Aspects", list);
    }
}
