/*
 * Extracts essentia contents from block entities whose type key is in the mfcl namespace and that
 * hold an NBT compound serialized into a byte array. parse recognises several stored layouts and
 * reduces each one to an insertion-ordered map of aspect tag to amount, plus a filter tag that is
 * empty when none is set. toTag writes the list layout, and fromTag reads it back through parse,
 * so the server can ship the result to the client under SERVER_KEY.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jade;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.ForgeRegistries;

/** Reader for essentia stored in legacy MFCL block entities. */
record LegacyEssentia(Map<String, Integer> aspects, String filter) {
    private static final String HOST_NAMESPACE = "mfcl";
    private static final String HOST_NBT = "mfcl_legacy_nbt";
    static final String SERVER_KEY = "tc4modern_essentia";

    LegacyEssentia {
        // The copy fixes insertion order and is wrapped unmodifiable, so later changes to the
        // caller's map do not reach the record.
        aspects = Collections.unmodifiableMap(new LinkedHashMap<>(aspects));
    }

    int total() {
        return aspects.values().stream().mapToInt(Integer::intValue).sum();
    }

    static Optional<LegacyEssentia> read(BlockEntity blockEntity) {
        if (blockEntity == null) {
            return Optional.empty();
        }
        ResourceLocation type = ForgeRegistries.BLOCK_ENTITY_TYPES.getKey(blockEntity.m_58903_());
        // Comparing against HOST_NAMESPACE limits reading to mfcl block entities; any other type
        // yields empty.
        if (type == null || !type.m_135827_().equals(HOST_NAMESPACE)) {
            return Optional.empty();
        }
        try {
            CompoundTag host = blockEntity.m_187482_();
            // 7 = byte array tag
            if (!host.m_128425_(HOST_NBT, 7)) {
                return Optional.empty();
            }
            return parse(NbtIo.m_128939_(new ByteArrayInputStream(host.m_128463_(HOST_NBT))));
        } catch (IOException | RuntimeException unreadable) {
            return Optional.empty();
        }
    }

    static Optional<LegacyEssentia> parse(CompoundTag legacy) {
        LinkedHashMap<String, Integer> aspects = new LinkedHashMap<>();
        // Tag types: 8 = string, 9 = list, 10 = compound, 99 = any number
        if (legacy.m_128425_("Aspects", 9)) {
            for (Tag entry : legacy.m_128437_("Aspects", 10)) {
                CompoundTag aspect = (CompoundTag) entry;
                add(aspects, aspect.m_128461_("key"), aspect.m_128451_("amount"));
            }
            return Optional.of(new LegacyEssentia(aspects, ""));
        }

        if (legacy.m_128425_("Amount", 99)) {
            add(aspects, legacy.m_128461_("Aspect"), legacy.m_128451_("Amount"));
            return Optional.of(new LegacyEssentia(aspects, legacy.m_128461_("AspectFilter")));
        }
        if (legacy.m_128425_("aspect", 8) && legacy.m_128425_("amount", 99)) {
            add(aspects, legacy.m_128461_("aspect"), legacy.m_128451_("amount"));
            return Optional.of(new LegacyEssentia(aspects, legacy.m_128461_("AspectFilter")));
        }
        if (legacy.m_128425_("stype", 8) && legacy.m_128425_("amount", 99)) {
            add(aspects, legacy.m_128461_("type"), legacy.m_128451_("amount"));
            return Optional.of(new LegacyEssentia(aspects, ""));
        }
        return Optional.empty();
    }

    private static void add(Map<String, Integer> aspects, String tag, int amount) {
        // Blank tags and amounts of zero or less are dropped. Repeated tags are summed, so entries
        // x=3 and x=4 give x=7 at x's first position.
        if (tag == null || tag.isBlank() || amount <= 0) {
            return;
        }
        aspects.merge(tag, amount, Integer::sum);
    }

    CompoundTag toTag() {
        ListTag list = new ListTag();
        aspects.forEach((tag, amount) -> {
            CompoundTag entry = new CompoundTag();
            entry.m_128359_("key", tag);
            entry.m_128405_("amount", amount);
            list.add(entry);
        });
        CompoundTag result = new CompoundTag();
        result.m_128365_("Aspects", list);
        // The filter key is written only when set. Reading a missing string key back gives the
        // empty string, so the filter survives the round trip.
        if (!filter.isEmpty()) {
            result.m_128359_("AspectFilter", filter);
        }
        return result;
    }

    static Optional<LegacyEssentia> fromTag(CompoundTag tag) {
        return parse(tag).map(read -> new LegacyEssentia(read.aspects(), tag.m_128461_("AspectFilter")));
    }
}
