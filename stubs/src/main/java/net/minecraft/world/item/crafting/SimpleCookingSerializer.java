// Stand-in for Minecraft's SimpleCookingSerializer (datapack JSON with Forge's object result; the vanilla wire
// format); holds only the members this project calls.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;

public class SimpleCookingSerializer<T extends AbstractCookingRecipe> implements RecipeSerializer<T> {
    private final CookieBaker<T> factory;
    private final int defaultCookingTime;
    public SimpleCookingSerializer(CookieBaker<T> factory, int defaultCookingTime) { this.factory = factory; this.defaultCookingTime = defaultCookingTime; }
    @Override public T m_6729_(ResourceLocation id, JsonObject json) {
        String group = GsonHelper.m_13851_(json, "group", "");
        CookingBookCategory category = CookingBookCategory.f_244271_.m_262792_(GsonHelper.m_13851_(json, "category", null), CookingBookCategory.MISC);
        Ingredient ingredient = Ingredient.m_288218_(json.get("ingredient"), false);
        if (!json.has("result")) throw new JsonSyntaxException("Missing result, expected to find a string or object");
        ItemStack result;
        // Forge's object result also reads nbt and rejects a count below 1; here only item and
        // count are read, with no nbt and no count check.
        if (json.get("result").isJsonObject()) { JsonObject r = GsonHelper.m_13930_(json, "result"); result = new ItemStack(Ingredient.item(GsonHelper.m_13906_(r, "item")), GsonHelper.m_13824_(r, "count", 1)); }
        else result = new ItemStack(Ingredient.item(GsonHelper.m_13906_(json, "result")));
        return factory.create(id, group, category, ingredient, result, GsonHelper.m_13820_(json, "experience", 0f), GsonHelper.m_13824_(json, "cookingtime", defaultCookingTime));
    }
    @Override public T m_8005_(ResourceLocation id, FriendlyByteBuf buf) {
        return factory.create(id, buf.m_130277_(), buf.m_130066_(CookingBookCategory.class), Ingredient.m_43940_(buf), buf.m_130267_(), buf.readFloat(), buf.m_130242_());
    }
    @Override public void m_6178_(FriendlyByteBuf buf, T recipe) {
        buf.m_130070_(recipe.m_6076_()); buf.m_130068_(recipe.m_245232_()); recipe.m_7527_().get(0).m_43923_(buf);
        buf.m_130055_(recipe.m_8043_(null)); buf.writeFloat(recipe.m_43750_()); buf.m_130130_(recipe.m_43753_());
    }

    public interface CookieBaker<T extends AbstractCookingRecipe> { T create(ResourceLocation id, String group, CookingBookCategory category, Ingredient ingredient, ItemStack result, float experience, int cookingTime); }
}
