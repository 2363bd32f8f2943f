// Stand-in for Minecraft's ItemStack (with Forge's getEnchantmentLevel); holds only the members this project calls.
package net.minecraft.world.item;

import java.io.*;
import java.util.Objects;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public final class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null, 0);
    private final Item item;
    private int count;
    private CompoundTag tag;
    public ItemStack(ItemLike item) { this(item, 1); }
    public ItemStack(Holder<Item> item) { this(item.m_203334_(), 1); }
    public ItemStack(ItemLike item, int count) { this.item = item == null ? null : item.m_5456_(); this.count = count; }
    public boolean m_41619_() { return item == null || item == Items.f_41852_ || count <= 0; }
    public Item m_41720_() { return m_41619_() ? Items.f_41852_ : item; }
    public int m_41613_() { return m_41619_() ? 0 : count; }
    public boolean m_150930_(Item item) { return m_41720_() == item; }
    public void m_41774_(int amount) { count -= amount; }
    public void m_41769_(int amount) { count += amount; }
    public int m_41741_() { return m_41720_().maxStackSize; }
    public static boolean m_150942_(ItemStack a, ItemStack b) { return a.m_150930_(b.m_41720_()) && Objects.equals(a.tag, b.tag); }
    public ItemStack m_41777_() { return m_255036_(count); }
    public ItemStack m_255036_(int count) { if (m_41619_()) return f_41583_; var copy = new ItemStack(item, count); copy.tag = tag == null ? null : copy(tag); return copy; }
    private static CompoundTag copy(CompoundTag tag) {
        try { var out = new ByteArrayOutputStream(); NbtIo.m_128941_(tag, new DataOutputStream(out)); return NbtIo.m_128928_(new DataInputStream(new ByteArrayInputStream(out.toByteArray()))); }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }
    /**
     * True even for an empty compound tag here, whereas Minecraft also requires the tag to hold at
     * least one entry.
     */
    public boolean m_41782_() { return !m_41619_() && tag != null; }
    public CompoundTag m_41783_() { return tag; }
    public void m_41751_(CompoundTag tag) { this.tag = tag; }
    private CompoundTag tag() { if (tag == null) tag = new CompoundTag(); return tag; }
    /**
     * Ignores the Unbreakable tag here, whereas Minecraft reports a stack whose tag sets
     * Unbreakable as not damageable.
     */
    public boolean m_41763_() { return !m_41619_() && item.maxDamage > 0; }
    public boolean m_41735_(BlockState state) { return m_41720_().m_8096_(state); }
    public boolean m_41790_() { return tag != null && !tag.m_128437_("Enchantments", 10).isEmpty(); }
    public void m_41663_(Enchantment enchantment, int level) {
        var list = tag().m_128437_("Enchantments", 10);
        var entry = new CompoundTag();
        entry.m_128359_("id", String.valueOf(BuiltInRegistries.f_256876_.m_7981_(enchantment)));
        // Stores lvl as an int tag, where Minecraft stores a short; getEnchantmentLevel reads it
        // back with getInt either way.
        entry.m_128405_("lvl", level);
        list.add(entry);
        tag.m_128365_("Enchantments", list);
    }
    public int getEnchantmentLevel(Enchantment enchantment) {
        if (tag == null) return 0;
        String id = String.valueOf(BuiltInRegistries.f_256876_.m_7981_(enchantment));
        for (Tag entry : tag.m_128437_("Enchantments", 10))
            if (entry instanceof CompoundTag e && e.m_128461_("id").equals(id)) return Math.min(255, Math.max(0, e.m_128451_("lvl")));
        return 0;
    }
}
