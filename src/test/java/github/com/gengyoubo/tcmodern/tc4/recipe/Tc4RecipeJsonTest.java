/*
 * Exercises Tc4RecipeJson.parse on small TC4 recipe objects, checking both the typed
 * TcRecipeDefinition records it returns and the messages of the exceptions it raises. Each case is
 * written with single quotes, which parse turns into double quotes before handing the parsed
 * object to Tc4RecipeJson.parse together with a stack factory. The helpers build on parse: fails
 * expects a RuntimeException whose message holds a given fragment, and shapeless wraps one
 * ingredient list and one result member in a minimal arcane_shapeless recipe.
 */
package github.com.gengyoubo.tcmodern.tc4.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.recipe.TcRecipeDefinition;
import github.com.gengyoubo.tcmodern.api.recipe.TcRecipeDefinition.Ingredient;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

class Tc4RecipeJsonTest {
    /**
     * The %s sits inside the object, so a case can append members such as metadata or count;
     * formatted with an empty string gives the plain shard object.
     */
    private static final String SHARD = "{'legacy_item':'Thaumcraft:ItemShard'%s}";
    private static final String RESULT = "'result':" + SHARD.formatted("");

    private static TcRecipeDefinition parse(String json) {
        // The factory receives id, count and nbt and always passes 0 as metadata, which is why the
        // expected stacks for plain items below carry metadata 0.
        return Tc4RecipeJson.parse(JsonParser.parseString(json.replace('\'', '"')).getAsJsonObject(),
                (id, count, nbt) -> new LegacyStack(id, 0, count, nbt));
    }

    private static void fails(String json, String message) {
        // JsonParseException extends RuntimeException, so it passes as well as other runtime
        // exceptions; the JSON is the assertion message, so a failing case shows which input it
        // was.
        assertTrue(assertThrows(RuntimeException.class, () -> parse(json)).getMessage().contains(message), json);
    }

    private static String shapeless(String ingredient, String result) {
        return "{'type':'tc4modern:arcane_shapeless','research':'R','ingredients':[" + ingredient + "]," + result + "}";
    }

    @Test
    void typesAndMembersAreChecked() {
        fails("{'type':'tc4modern:smelting','research':'R'," + RESULT + "}", "Unknown recipe type");
        // An aspect amount given as the string 'x' must be refused with a message that repeats the
        // bad value.
        fails("{'type':'tc4modern:crucible','research':'R','aspects':{'aer':'x'}," + RESULT + "}", "x");
        fails("{'research':'R'," + RESULT + "}", "Missing 'type'");
        // A crucible with a catalyst but no result must name the missing result.
        fails("{'type':'tc4modern:crucible','research':'R','catalyst':{'ore':'x'}}", "Missing 'result'");
    }

    @Test
    void shapedKeysAreSingleSymbolsAndMirroredDefaultsToTrue() {
        // The first %s fills the key object and the second appends members after the result, such
        // as a mirrored flag.
        String shaped = "{'type':'tc4modern:arcane_shaped','research':'R','aspects':{'ordo':2,'aer':1},'pattern':['AB'],'key':{%s}," + RESULT + "%s}";
        var parsed = (TcRecipeDefinition.ArcaneShaped) parse(shaped.formatted("'A':{'ore':'x'},'B':" + SHARD.formatted(""), ""));
        // No mirrored member is given here, so true is the expected default.
        assertTrue(parsed.mirrored());
        // Aspects keep the order written, ordo before aer, not an alphabetical or hashed order.
        assertEquals(List.of("ordo", "aer"), List.copyOf(parsed.aspects().keySet()));
        assertEquals(Map.of('A', new Ingredient.Ore("x"), 'B', new Ingredient.Item(new LegacyStack("Thaumcraft:ItemShard", 0, 1, ""))), parsed.key());
        assertEquals(false, ((TcRecipeDefinition.ArcaneShaped) parse(shaped.formatted("'A':{'ore':'x'}", ",'mirrored':false"))).mirrored());
        // A two-character key such as AB is refused.
        fails(shaped.formatted("'AB':{'ore':'x'}", ""), "single characters");
    }

    @Test
    void anIngredientIsAnOreOrOneItemForm() {
        fails(shapeless("{'ore':'x','item':'minecraft:stick'}", RESULT), "not both");
        fails(shapeless("{'ore':'x','legacy_item':'Thaumcraft:ItemShard'}", RESULT), "not both");
        // Two item forms with no ore give the exactly-one message, while an ore plus either item
        // form gives the not-both message above.
        fails(shapeless("{'item':'minecraft:stick','legacy_item':'Thaumcraft:ItemShard'}", RESULT), "exactly one");
        // metadata is only accepted next to legacy_item, not next to item.
        fails(shapeless("{'item':'minecraft:stick','metadata':1}", RESULT), "metadata belongs to legacy_item");
        var parsed = (TcRecipeDefinition.ArcaneShapeless) parse(shapeless("{'item':'minecraft:stick','nbt':'{a:1b}'}", RESULT));
        // The nbt string reaches the stack unchanged and the count is 1.
        assertEquals(List.of(new Ingredient.Item(new LegacyStack("minecraft:stick", 0, 1, "{a:1b}"))), parsed.ingredients());
    }

    @Test
    void onlyResultsHaveCountsAndOnlyInputsTheMetadataWildcard() {
        // An input with count 2 is refused, yet the case below shows that an input with count 1 is
        // accepted.
        fails(shapeless(SHARD.formatted(",'count':2"), RESULT), "count is only for results");
        // The wildcard 32767 is refused on a result.
        fails(shapeless(SHARD.formatted(""), "'result':" + SHARD.formatted(",'metadata':32767")), "cannot use the metadata wildcard");
        fails(shapeless(SHARD.formatted(",'metadata':'any'"), RESULT), "any");
        // The first input uses the string '*' and the second the numeric string '3'; the result
        // uses metadata 2 and count 4.
        var parsed = (TcRecipeDefinition.ArcaneShapeless) parse(shapeless(SHARD.formatted(",'metadata':'*','count':1") + "," + SHARD.formatted(",'metadata':'3'"),
                "'result':" + SHARD.formatted(",'metadata':2,'count':4")));
        // '*' becomes the wildcard 32767 and '3' becomes the number 3.
        assertEquals(List.of(32767, 3), parsed.ingredients().stream().map(i -> ((Ingredient.Item) i).stack().metadata()).toList());
        assertEquals(new LegacyStack("Thaumcraft:ItemShard", 2, 4, ""), parsed.result());
    }
}
