/*
 * Checks LegacyResultSmeltingSerializer, which reads smelting recipes whose result is a legacy
 * item. It covers the shipped cinnabar recipe, its network round trip, JSON defaults, and results
 * it must refuse. legacy from DeepslateLegacyOreBlockTest turns results back into legacy stacks
 * for comparison, and Started.withoutRuntime runs one step with the runtime absent.
 */
package github.com.gengyoubo.tcmodern.tc4.content;

import static github.com.gengyoubo.tcmodern.tc4.content.DeepslateLegacyOreBlockTest.legacy;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.tc4.Started;
import github.com.gengyoubo.tcmodern.tc4.init.Tc4Blocks;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CookingBookCategory;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.SmeltingRecipe;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class LegacyResultSmeltingSerializerTest {
    private static final ResourceLocation ID = new ResourceLocation("tc4modern", "quicksilver_from_smelting_deepslate_cinnabar_ore");
    private final LegacyResultSmeltingSerializer serializer = new LegacyResultSmeltingSerializer();

    @BeforeAll static void load() { Started.load(); }

    @Test
    void theShippedRecipeSmeltsCinnabarToQuicksilverAndCrossesTheWireWithoutTheRuntime() throws Exception {
        RecipeManager recipes = new RecipeManager();
        recipes.loadData();
        SmeltingRecipe recipe = (SmeltingRecipe) recipes.m_44043_(ID).orElseThrow();
        // The shipped recipe gives ItemResource with metadata 3, returns 1.0 and 200 from the next
        // two getters, and accepts the deepslate cinnabar ore block.
        assertEquals(new LegacyStack("Thaumcraft:ItemResource", 3, 1, ""), legacy(recipe.m_8043_(null)));
        assertEquals(1.0f, recipe.m_43750_());
        assertEquals(200, recipe.m_43753_());
        assertTrue(recipe.m_7527_().get(0).test(new ItemStack(Tc4Blocks.DEEPSLATE_CINNABAR_ORE.get())));
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        // Written with the runtime present and read back with it absent, so the encoded recipe
        // must decode without the runtime. The copy's result and 200 must still match.
        serializer.m_6178_(buffer, recipe);
        SmeltingRecipe copy = Started.withoutRuntime(() -> serializer.m_8005_(ID, buffer));
        assertEquals(legacy(recipe.m_8043_(null)), legacy(copy.m_8043_(null)));
        assertEquals(200, copy.m_43753_());
    }

    @Test
    void missingFieldsTakeTheDefaults() {
        // Only ingredient and legacy_item are given; the rest default to an empty string, MISC, 0,
        // 200 and metadata 0.
        SmeltingRecipe recipe = serializer.m_6729_(ID, json("{\"ingredient\":{\"item\":\"tc4modern:deepslate_cinnabar_ore\"},\"result\":{\"legacy_item\":\"Thaumcraft:ItemResource\"}}"));
        assertEquals("", recipe.m_6076_());
        assertEquals(CookingBookCategory.MISC, recipe.m_245232_());
        assertEquals(0f, recipe.m_43750_());
        assertEquals(200, recipe.m_43753_());
        assertEquals(new LegacyStack("Thaumcraft:ItemResource", 0, 1, ""), legacy(recipe.m_8043_(null)));
    }

    @Test
    void unresolvableResultsAreRefused() throws Exception {
        String good = "{\"ingredient\":{\"item\":\"tc4modern:deepslate_cinnabar_ore\"},\"result\":{\"legacy_item\":\"Thaumcraft:ItemResource\",\"metadata\":3}}";
        // Without the runtime, the JsonParseException carries a cause whose message says the
        // runtime is not ready.
        assertEquals("Original Thaumcraft runtime is not ready",
                Started.withoutRuntime(() -> assertThrows(JsonParseException.class, () -> serializer.m_6729_(ID, json(good)))).getCause().getMessage());
        // An unknown legacy key is refused with a message naming the recipe id.
        JsonParseException unmapped = assertThrows(JsonParseException.class, () -> serializer.m_6729_(ID, json(good.replace("ItemResource", "NoSuchItem"))));
        assertEquals("Cannot resolve legacy smelting result for " + ID, unmapped.getMessage());
        // Renaming legacy_item to item is refused with a message that mentions legacy_item.
        JsonParseException missing = assertThrows(JsonParseException.class, () -> serializer.m_6729_(ID, json(good.replace("legacy_item", "item"))));
        assertTrue(missing.getMessage().contains("legacy_item"), missing.getMessage());
    }

    private static JsonObject json(String text) { return JsonParser.parseString(text).getAsJsonObject(); }
}
