/*
 * Runs Tc4RecipeLoader.load once with recipes in two places: one JSON file written into the data
 * folder of the first loaded mod file and several in a config folder under a temporary game
 * directory. It checks the summary line the loader prints to stderr, the recipes appended to the
 * runtime's TcRecipes snapshot and the issues recorded there. The game directory is swapped only
 * around the load, then restored and the mod file deleted in a finally block.
 */
package github.com.gengyoubo.tcmodern.tc4.recipe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.recipe.TcRecipe;
import github.com.gengyoubo.tcmodern.api.recipe.TcRecipes;
import github.com.gengyoubo.tcmodern.tc4.Started;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class Tc4RecipeLoaderTest {
    private static final String SHAPELESS = "{'type':'tc4modern:arcane_shapeless','research':'%s','aspects':{'aqua':3},"
            + "'ingredients':[{'ore':'%s'}],'result':{'legacy_item':'Thaumcraft:ItemInkwell'}}";

    private static void write(Path file, String json) throws Exception { Files.writeString(file, json.replace('\'', '"')); }

    @Test
    void loadAddsModAndConfigRecipesToTheOriginalWithConfigOverridingAndBrokenFilesSkipped(@TempDir Path game) throws Exception {
        // Started.load must run before runtime() is read, as orElseThrow fails when no runtime is
        // present.
        Started.load();
        var runtime = TcModernApi.runtime().orElseThrow();
        // Both this file and the config file named over.json sit under a loadtest folder, the name
        // that shows up in ids such as loadtest:bad_aspect.
        Path modFile = ModList.get().getModFiles().get(0).getFile().findResource("data").resolve("loadtest/tc4_recipes/over.json");
        Path config = game.resolve("config/tc4modern/tc4_recipes/loadtest");
        Files.createDirectories(modFile.getParent());
        Files.createDirectories(config);
        write(modFile, SHAPELESS.formatted("FROM_MOD", "quicksilver"));
        write(config.resolve("over.json"), SHAPELESS.formatted("FROM_CONFIG", "quicksilver"));
        // The ore noSuchOre is expected to match no items, which the issue check near the end
        // looks for.
        write(config.resolve("empty_ore.json"), SHAPELESS.formatted("EMPTY", "noSuchOre"));
        write(config.resolve("crucible.json"), "{'type':'tc4modern:crucible','research':'R','aspects':{'ordo':4},"
                + "'catalyst':{'item':'minecraft:coal','nbt':'{tc4test:1b}'},'result':{'legacy_item':'Thaumcraft:ItemResource','metadata':3}}");
        // Renaming aqua to nosuch gives a recipe whose only aspect is unknown.
        write(config.resolve("bad_aspect.json"), SHAPELESS.formatted("BAD", "quicksilver").replace("aqua", "nosuch"));
        Path before = FMLPaths.GAMEDIR.get();
        // Recipes present before the load; everything past this index in the later snapshot is
        // what the load added.
        int known = TcRecipes.snapshot(runtime).recipes().size();
        String text;
        try {
            FMLPaths.setGameDir(game);
            // Started.stderr runs the load and returns what it wrote to stderr, so the summary and
            // skip messages can be checked as text.
            text = Started.stderr(() -> Tc4RecipeLoader.load(runtime));
        } finally {
            FMLPaths.setGameDir(before);
            Files.delete(modFile);
        }
        // Four recipes are counted because the config over.json replaces the mod file of the same
        // name; 3 are added and bad_aspect is reported with its unknown aspect.
        assertTrue(text.contains("TC4 recipes: added 3 of 4 JSON recipes.") && text.contains("loadtest:bad_aspect") && text.contains("Unknown aspect nosuch"), text);

        var snapshot = TcRecipes.snapshot(runtime);
        List<TcRecipe> added = snapshot.recipes().subList(known, snapshot.recipes().size());
        // Only FROM_CONFIG and R are expected: the mod's FROM_MOD was overridden, BAD was skipped
        // and EMPTY is missing from the recipe list.
        assertEquals(List.of("FROM_CONFIG", "R"), added.stream().map(TcRecipe::research).sorted().toList());
        TcRecipe shapeless = added.stream().filter(r -> r.kind() == TcRecipe.Kind.ARCANE_SHAPELESS).findFirst().orElseThrow();
        // The ore quicksilver is expected to resolve to a single ItemResource stack with metadata
        // 3 and count 1.
        assertEquals(List.of(List.of(new LegacyStack("Thaumcraft:ItemResource", 3, 1, ""))), shapeless.inputs());
        assertEquals(List.of(new TcRecipe.AspectCost("aqua", 3, 0x3cd4fc, "thaumcraft:textures/aspects/aqua.png")), shapeless.aspects());
        TcRecipe crucible = added.stream().filter(r -> r.kind() == TcRecipe.Kind.CRUCIBLE).findFirst().orElseThrow();
        // The catalyst keeps the nbt string from the JSON.
        assertEquals(List.of(List.of(new LegacyStack("minecraft:coal", 0, 1, "{tc4test:1b}"))), crucible.inputs());
        assertTrue(snapshot.issues().stream().anyMatch(issue -> issue.detail().contains("no items")), snapshot.issues().toString());
        // The original's shaped recipe: its grid width, holes and wildcard shard.
        TcRecipe shaped = snapshot.recipes().stream().filter(r -> r.kind() == TcRecipe.Kind.ARCANE_SHAPED).findFirst().orElseThrow();
        assertEquals(List.of(3, List.of(), 32767), List.of(shaped.width(), shaped.inputs().get(0), shaped.inputs().get(1).get(0).metadata()));
    }
}
