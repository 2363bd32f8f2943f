/*
 * Finds recipe JSON files, parses each one with Tc4RecipeJson and registers it through
 * TcRecipeRegistrar. collect gathers files into one TreeMap keyed "namespace:relative/path", first
 * from every mod's data folder and then from the config folder, so a later file with the same key
 * replaces an earlier one. Parsing uses HostItemsFromRuntime, which resolves modern item ids
 * through the Forge item registry and maps the stack into its legacy form. A file that fails is
 * logged and skipped, and the rest still load.
 */
package github.com.gengyoubo.tcmodern.tc4.recipe;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;

import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.recipe.TcRecipeRegistrar;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

import net.minecraft.nbt.TagParser;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.forgespi.language.IModFileInfo;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Loads file recipes: every JSON under each mod's data/&lt;ns&gt;/tc4_recipes and under
 * config/tc4modern/tc4_recipes.
 */
public final class Tc4RecipeLoader {
	private static final String FOLDER = "tc4_recipes";

	private Tc4RecipeLoader() {
	}

	/**
	 * Exits before reading any file when the runtime lacks the feature it checks for.
	 */
	public static void load(LegacyRuntime runtime) {
		if (!runtime.supports("mla.object-arguments")) {
			LogUtils.getLogger().warn("TC4 recipes: this MFCL build cannot pass recipe inputs "
				+ "to the original; JSON recipes are not loaded.");
			return;
		}
		// one sorted map: a config file with the same name overrides the mod's
		TreeMap<String, Path> files = new TreeMap<>();
		// Mods are also put in list order, so two mods with the same key leave only the later
		// one's file.
		for (IModFileInfo mod : ModList.get().getModFiles()) {
			collect(mod.getFile().findResource("data"), true, files);
		}
		collect(FMLPaths.CONFIGDIR.get().resolve("tc4modern").resolve(FOLDER), false, files);

		Tc4RecipeJson.HostItems hostItems = new HostItemsFromRuntime(runtime);
		int added = 0;
		// TreeMap iteration registers recipes in sorted key order, for example "a:x" before "b:y",
		// whatever order the disk listing gave.
		for (var entry : files.entrySet()) {
			try {
				JsonObject json = JsonParser.parseString(Files.readString(entry.getValue(),
					StandardCharsets.UTF_8)).getAsJsonObject();
				TcRecipeRegistrar.register(runtime, Tc4RecipeJson.parse(json, hostItems));
				added++;
			} catch (IOException | RuntimeException failure) {
				LogUtils.getLogger().error("TC4 recipes: skipped {} ({}): {}", entry.getKey(),
					entry.getValue(), failure.toString());
			}
		}
		LogUtils.getLogger().info("TC4 recipes: added {} of {} JSON recipes.", added, files.size());
	}

	/**
	 * With data=true a recipe folder is root/<ns>/tc4_recipes; with data=false it is root/<ns>
	 * itself. An IOException stops the rest of this root, but keys already put stay.
	 */
	private static void collect(Path root, boolean data, Map<String, Path> files) {
		if (root == null || !Files.isDirectory(root)) {
			return;
		}
		try (Stream<Path> namespaces = Files.list(root)) {
			for (Path namespace : namespaces.filter(Files::isDirectory).toList()) {
				Path recipes = data ? namespace.resolve(FOLDER) : namespace;
				if (!Files.isDirectory(recipes)) {
					continue;
				}
				try (Stream<Path> walk = Files.walk(recipes)) {
					List<Path> found = walk.filter(
						file -> Files.isRegularFile(file)
							&& file.getFileName().toString().endsWith(".json"))
						.toList();
					for (Path file : found) {
						// The path is joined with "/" whatever the platform separator, so
						// sub/wand.json becomes "sub/wand".
						StringBuilder relative = new StringBuilder();
						for (Path part : recipes.relativize(file)) {
							relative.append(relative.isEmpty() ? "" : "/").append(part);
						}
						// For namespace "thaumcraft" and file sub/wand.json the key is
						// "thaumcraft:sub/wand"; any "/" in the directory name is dropped, and the
						// filter guarantees the ".json" suffix that substring removes.
						String key = namespace.getFileName().toString().replace("/", "")
							+ ":" + relative.substring(0, relative.length() - ".json".length());
						files.put(key, file);
					}
				}
			}
		} catch (IOException failure) {
			LogUtils.getLogger().error("TC4 recipes: cannot list {}: {}", root, failure.toString());
		}
	}

	/**
	 * Supplies the HostItems callback that load passes to Tc4RecipeJson.parse.
	 */
	private record HostItemsFromRuntime(LegacyRuntime runtime) implements Tc4RecipeJson.HostItems {
		@Override
		public LegacyStack stack(String id, int count, String nbt) {
			ResourceLocation location = ResourceLocation.m_135820_(id);
			Item item = location == null ? null : ForgeRegistries.ITEMS.getValue(location);
			// Rejects an id that yields no location, an unregistered item and the air item
			// alike.
			if (item == null || item == Items.f_41852_) {
				throw new IllegalArgumentException("Unknown item: " + id);
			}
			runtime.hostRepresentations().item(location.toString());
			ItemStack host = new ItemStack(item, count);
			// Malformed NBT becomes an IllegalArgumentException, which load catches and logs as a
			// skipped file.
			if (nbt != null) {
				try {
					host.m_41751_(TagParser.m_129359_(nbt));
				} catch (CommandSyntaxException malformed) {
					throw new IllegalArgumentException(
						"Malformed nbt for " + id + ": " + malformed.getMessage(), malformed);
				}
			}
			// A stack that has no "mfcl:item_stack" mapping fails instead of yielding an empty
			// result, and a mapped one is returned as the runtime's snapshot.
			LegacyObject legacy = runtime.mappings().toLegacy("mfcl:item_stack", host)
				.orElseThrow(() -> new IllegalArgumentException("No original form for " + id));
			return runtime.snapshot(legacy);
		}
	}
}
