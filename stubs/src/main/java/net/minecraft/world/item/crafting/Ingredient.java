// Stand-in for Minecraft's Ingredient (item and item-tag values); holds only the members this project calls, plus the
// stand-in-internal item(id) lookup shared with the cooking serializer.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class Ingredient implements Predicate<ItemStack> {
    private final List<Item> items;
    private final List<TagKey<Item>> tags;
    private Ingredient(List<Item> items, List<TagKey<Item>> tags) { this.items = items; this.tags = tags; }
    public ItemStack[] m_43908_() {
        // Rebuilt on every call, where Minecraft caches the array; explicit items come first and
        // tag matches after them, rather than following the JSON's entry order as Minecraft does.
        Set<Item> all = new LinkedHashSet<>(items);
        for (TagKey<Item> tag : tags) for (Item item : BuiltInRegistries.f_257033_) if (TagKey.contains(tag, BuiltInRegistries.f_257033_.m_7981_(item))) all.add(item);
        return all.stream().map(ItemStack::new).toArray(ItemStack[]::new);
    }
    @Override public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (items.isEmpty() && tags.isEmpty()) return stack.m_41619_();
        Item item = stack.m_41720_();
        return !stack.m_41619_() && (items.contains(item) || tags.stream().anyMatch(t -> TagKey.contains(t, BuiltInRegistries.f_257033_.m_7981_(item))));
    }
    public void m_43923_(FriendlyByteBuf buf) { ItemStack[] stacks = m_43908_(); buf.m_130130_(stacks.length); for (ItemStack s : stacks) buf.m_130055_(s); }
    public static Ingredient m_43940_(FriendlyByteBuf buf) { List<Item> items = new ArrayList<>(); for (int n = buf.m_130242_(); n > 0; n--) items.add(buf.m_130267_().m_41720_()); return new Ingredient(items, List.of()); }
    public static Ingredient m_288218_(JsonElement json, boolean canBeEmpty) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        List<Item> items = new ArrayList<>();
        List<TagKey<Item>> tags = new ArrayList<>();
        if (json.isJsonObject()) value(json.getAsJsonObject(), items, tags);
        else if (json.isJsonArray()) {
            if (json.getAsJsonArray().isEmpty() && !canBeEmpty) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            for (JsonElement e : json.getAsJsonArray()) {
                if (!e.isJsonObject()) throw new JsonSyntaxException("Expected item to be a JsonObject, was " + e);
                value(e.getAsJsonObject(), items, tags);
            }
        } else throw new JsonSyntaxException("Expected item to be object or array of objects");
        return new Ingredient(items, tags);
    }
    private static void value(JsonObject json, List<Item> items, List<TagKey<Item>> tags) {
        if (json.has("item") && json.has("tag")) throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        if (json.has("item")) items.add(item(GsonHelper.m_13906_(json, "item")));
        else if (json.has("tag")) tags.add(TagKey.m_203882_(Registries.f_256913_, new ResourceLocation(GsonHelper.m_13906_(json, "tag"))));
        else throw new JsonParseException("An ingredient entry needs either a tag or an item");
    }
    static Item item(String id) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(id));
        if (item == null) throw new JsonSyntaxException("Unknown item '" + id + "'");
        if (item == Items.f_41852_) throw new JsonSyntaxException("Invalid item: " + id);
        return item;
    }
}
