/*
 * Checks that LegacyEssentia.parse turns a block-entity tag into an aspect map plus a filter
 * string, and that read gives empty for block entities it cannot use. The tests establish the
 * layout priority: an Aspects list first, then Amount/Aspect, then lowercase aspect/amount, then
 * type/amount. They also check which entries are dropped and how repeats are summed. The tag and
 * list helpers build the inputs, and of builds the expected Optional.
 */
package github.com.gengyoubo.tcmodern.tc4.compat.jade;

import static org.junit.jupiter.api.Assertions.assertEquals;

import github.com.gengyoubo.tcmodern.tc4.Started;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import org.junit.jupiter.api.Test;

class LegacyEssentiaTest {
    /**
     * Takes alternating key and value arguments. Integer values go through one setter and every
     * other value is cast to String. An odd argument count therefore throws
     * ArrayIndexOutOfBoundsException, and a non-String key or value throws ClassCastException.
     */
    private static CompoundTag tag(Object... pairs) {
        CompoundTag tag = new CompoundTag();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] instanceof Integer n) tag.m_128405_((String) pairs[i], n);
            else tag.m_128359_((String) pairs[i], (String) pairs[i + 1]);
        }
        return tag;
    }

    /**
     * Stores the entries as a list under Aspects in the given tag and returns that same tag, so a
     * test can mix the list layout with other top-level keys.
     */
    private static CompoundTag list(CompoundTag into, CompoundTag... entries) {
        ListTag list = new ListTag();
        for (CompoundTag entry : entries) list.add(entry);
        into.m_128365_("Aspects", list);
        return into;
    }

    private static Optional<LegacyEssentia> of(Map<String, Integer> aspects, String filter) { return Optional.of(new LegacyEssentia(aspects, filter)); }

    @Test
    void layoutsAreTriedInOrder() {
        // The Aspects list wins over the Amount/Aspect keys beside it, and the AspectFilter aqua
        // is not carried over, so the filter comes back empty.
        assertEquals(of(Map.of("aer", 2), ""), LegacyEssentia.parse(list(tag("Amount", 5, "Aspect", "aqua", "AspectFilter", "aqua"), tag("key", "aer", "amount", 2))));
        // Uppercase Amount/Aspect is preferred over lowercase aspect/amount, and here the
        // AspectFilter ignis is kept.
        assertEquals(of(Map.of("aqua", 5), "ignis"), LegacyEssentia.parse(tag("Amount", 5, "Aspect", "aqua", "AspectFilter", "ignis", "aspect", "aer", "amount", 1)));
        assertEquals(of(Map.of("aer", 1), "ordo"), LegacyEssentia.parse(tag("aspect", "aer", "amount", 1, "AspectFilter", "ordo")));
        // In this layout the aspect comes from type, not stype, giving terra with amount 3.
        assertEquals(of(Map.of("terra", 3), ""), LegacyEssentia.parse(tag("stype", "aqua", "type", "terra", "amount", 3)));
        // Without an amount no layout matches, so parse gives empty rather than an empty map.
        assertEquals(Optional.empty(), LegacyEssentia.parse(tag("stype", "aqua", "type", "terra")));
        assertEquals(Optional.empty(), LegacyEssentia.parse(tag("aspect", "aer")));
    }

    @Test
    void repeatsAreSummedAndEmptyEntriesSkipped() {
        // Of the seven entries only aer 3, aqua 2 and aer 5 count. The empty tag, the zero amount,
        // the blank key and the negative amount are all dropped.
        LegacyEssentia read = LegacyEssentia.parse(list(tag(), tag("key", "aer", "amount", 3), tag("key", "ordo", "amount", 0),
                tag("key", " ", "amount", 4), tag("key", "ignis", "amount", -1), tag("key", "aqua", "amount", 2), tag("key", "aer", "amount", 5))).orElseThrow();
        assertEquals(Map.of("aer", 8, "aqua", 2), read.aspects());
        // Keys keep first-seen order: aer comes before aqua even though aer's second entry is
        // last. The total is 8 + 2 = 10.
        assertEquals("[aer, aqua]", read.aspects().keySet().toString());
        assertEquals(10, read.total());
        // An Amount of 0 still matches the layout, but it yields a present, empty map rather than
        // an empty Optional.
        assertEquals(of(Map.of(), ""), LegacyEssentia.parse(tag("Amount", 0, "Aspect", "aqua")));
    }

    @Test
    void readSkipsForeignAndUnreadableBlockEntities() {
        Started.load();
        BlockPos pos = new BlockPos(0, 0, 0);
        // A furnace block entity is not something read accepts.
        assertEquals(Optional.empty(), LegacyEssentia.read(new FurnaceBlockEntity(pos, Blocks.f_50016_.m_49966_())));
        // The factory of this type returns null; the type exists only to build the two block
        // entities below.
        BlockEntityType<BlockEntity> garbled = Registry.m_122965_(BuiltInRegistries.f_257049_, new ResourceLocation("mfcl", "test/garbled"), new BlockEntityType<>((p, s) -> null));
        // Its override adds a byte array under mfcl_legacy_nbt, and read must return empty for it
        // rather than throw.
        BlockEntity unreadable = new BlockEntity(garbled, pos, Blocks.f_50016_.m_49966_()) {
            @Override protected void m_183515_(CompoundTag tag) { tag.m_128382_("mfcl_legacy_nbt", new byte[] {1, 2, 3}); }
        };
        assertEquals(Optional.empty(), LegacyEssentia.read(unreadable));
        // A plain block entity of the same type, without that entry, also gives empty.
        assertEquals(Optional.empty(), LegacyEssentia.read(new BlockEntity(garbled, pos, Blocks.f_50016_.m_49966_())));
    }
}
