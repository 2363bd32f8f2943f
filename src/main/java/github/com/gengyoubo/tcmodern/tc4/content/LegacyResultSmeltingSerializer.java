/*
 * Reads smelting recipes from JSON and resolves the result's legacy item id, metadata and count
 * into a host ItemStack through the legacy runtime while recipes load. Network sync is handed to
 * RecipeSerializer.f_44091_ unchanged.
 */
package github.com.gengyoubo.tcmodern.tc4.content;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.TcModernApi;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmeltingRecipe;

/** Smelting recipe whose result is given as a legacy item id and resolved through the legacy runtime. */
public final class LegacyResultSmeltingSerializer implements RecipeSerializer<SmeltingRecipe> {
    @Override public SmeltingRecipe m_6729_(ResourceLocation id, JsonObject json) {
        // The result object must name legacy_item; metadata defaults to 0 and count to 1 when
        // absent.
        var result = GsonHelper.m_13930_(json,"result"); var legacy = new LegacyStack(GsonHelper.m_13906_(result,"legacy_item"), GsonHelper.m_13824_(result,"metadata",0), GsonHelper.m_13824_(result,"count",1), "");
        ItemStack output;
        // A runtime that is not ready, a failing stack call, no mapping, or a mapped stack for
        // which m_41619_ is true all end in IllegalStateException. The catch below rewraps it as a
        // JsonParseException naming the recipe id, so a bad recipe fails at load rather than
        // producing an empty result.
        try { var runtime = TcModernApi.runtime().orElseThrow(() -> new IllegalStateException("Original Thaumcraft runtime is not ready")); output = runtime.mappings().toHost("mfcl:item_stack", runtime.stack(legacy), ItemStack.class).filter(stack -> !stack.m_41619_()).orElseThrow(() -> new IllegalStateException("No modern item mapping for "+legacy)); }
        catch(RuntimeException failure){ throw new JsonParseException("Cannot resolve legacy smelting result for "+id, failure); }
        // group defaults to an empty string, a category not given falls back to MISC, experience
        // defaults to 0 and cooking time to 200.
        return new SmeltingRecipe(id, GsonHelper.m_13851_(json,"group",""), CookingBookCategory.f_244271_.m_262792_(GsonHelper.m_13851_(json,"category",null), CookingBookCategory.MISC), Ingredient.m_288218_(json.get("ingredient"), false), output, GsonHelper.m_13820_(json,"experience",0f), GsonHelper.m_13824_(json,"cookingtime",200));
    }
    /**
     * The buffer already carries the resolved output stack, so neither direction of network sync
     * calls the legacy runtime.
     */
    @Override public SmeltingRecipe m_8005_(ResourceLocation id, FriendlyByteBuf buffer){ return RecipeSerializer.f_44091_.m_8005_(id, buffer); }
    @Override public void m_6178_(FriendlyByteBuf buffer, SmeltingRecipe recipe){ RecipeSerializer.f_44091_.m_6178_(buffer, recipe); }
}
