/*
 * Turns one recipe JSON object into a TcRecipeDefinition variant chosen by its "type" string,
 * after reading the "research" and "aspects" fields that every variant shares. Inputs and outputs
 * go through ingredient and item. A modern "item" id is handed to the caller's HostItems, and a
 * "legacy_item" becomes a LegacyStack directly. The helpers member, string, object, asObject and
 * array check that a field is present and has the right shape, and throw JsonParseException naming
 * the field when it does not.
 */
package github.com.gengyoubo.tcmodern.tc4.recipe;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.recipe.TcRecipeDefinition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses JSON recipes into portable definitions.
 */
final class Tc4RecipeJson {
	/**
	 * Stored as the metadata when a legacy_item gives the string "*"; only inputs may carry it.
	 */
	static final int WILDCARD = 32767;

	private Tc4RecipeJson() {}

	/**
	 * Both type and research must be strings, and they are read before the switch, so a file
	 * missing either fails with "Missing" rather than "Unknown recipe type". Every result item is
	 * parsed with result=true, so only results may set a count.
	 */
	static TcRecipeDefinition parse(JsonObject json, HostItems hostItems) {
		String type = string(json, "type");
		String research = string(json, "research");
		Map<String, Integer> aspects = aspects(json);
		return switch (type) {
			case "tc4modern:crucible" ->
				new TcRecipeDefinition.Crucible(research,
					ingredient(member(json, "catalyst"), hostItems), aspects,
					item(object(json, "result"), hostItems, true));
			case "tc4modern:infusion" -> {
				List<LegacyStack> components = new ArrayList<>();
				for (JsonElement component : array(json, "components")) {
					// Components are parsed as inputs, so each must be an object whose count, if
					// given, is 1.
					components.add(item(asObject(component, "component"), hostItems, false));
				}
				// An absent instability becomes 0.
				int instability = json.has("instability")
					? json.get("instability").getAsInt() : 0;
				yield new TcRecipeDefinition.Infusion(research,
					item(object(json, "input"), hostItems, false), components, aspects,
					item(object(json, "result"), hostItems, true), instability);
			}
			case "tc4modern:arcane_shaped" -> {
				List<String> pattern = new ArrayList<>();
				for (JsonElement row : array(json, "pattern")) {
					pattern.add(row.getAsString());
				}
				Map<Character, TcRecipeDefinition.Ingredient> key = new LinkedHashMap<>();
				for (var entry : object(json, "key").entrySet()) {
					// Key symbols must be exactly one character, so both "AB" and "" are rejected;
					// the LinkedHashMap keeps the file's key order.
					if (entry.getKey().length() != 1) {
						throw new JsonParseException(
							"Key symbols are single characters: '" + entry.getKey() + "'");
					}
					key.put(entry.getKey().charAt(0),
						ingredient(entry.getValue(), hostItems));
				}
				// An absent "mirrored" means true; only an explicit false turns mirroring off.
				boolean mirrored = !json.has("mirrored")
					|| json.get("mirrored").getAsBoolean();
				yield new TcRecipeDefinition.ArcaneShaped(research, pattern, key, aspects,
					item(object(json, "result"), hostItems, true), mirrored);
			}
			case "tc4modern:arcane_shapeless" -> {
				List<TcRecipeDefinition.Ingredient> ingredients = new ArrayList<>();
				for (JsonElement ingredient : array(json, "ingredients")) {
					ingredients.add(ingredient(ingredient, hostItems));
				}
				yield new TcRecipeDefinition.ArcaneShapeless(research, ingredients, aspects,
					item(object(json, "result"), hostItems, true));
			}
			default -> throw new JsonParseException("Unknown recipe type: " + type);
		};
	}

	/**
	 * With no "aspects" field this returns an empty map. A value that is not numeric fails inside
	 * Gson's getAsInt, not with a message from here.
	 */
	private static Map<String, Integer> aspects(JsonObject json) {
		Map<String, Integer> aspects = new LinkedHashMap<>();
		if (json.has("aspects")) {
			for (var entry : object(json, "aspects").entrySet()) {
				aspects.put(entry.getKey(), entry.getValue().getAsInt());
			}
		}
		return aspects;
	}

	/**
	 * An object with "ore" is an ore-name ingredient and must not also name an item. Any other
	 * object is parsed as a single input item.
	 */
	private static TcRecipeDefinition.Ingredient ingredient(JsonElement element,
		HostItems hostItems) {
		JsonObject json = asObject(element, "ingredient");
		if (json.has("ore")) {
			if (json.has("item") || json.has("legacy_item")) {
				throw new JsonParseException("An ingredient is an ore name or an item, not both");
			}
			return new TcRecipeDefinition.Ingredient.Ore(string(json, "ore"));
		}
		return new TcRecipeDefinition.Ingredient.Item(item(json, hostItems, false));
	}

	/**
	 * A legacy_item keeps its metadata (and wildcard) in metadata; a modern item is a registry
	 * name, its own metadata, and a count that belongs to a result (an ingredient is one item).
	 */
	private static LegacyStack item(JsonObject json, HostItems hostItems, boolean result) {
		int count = json.has("count") ? json.get("count").getAsInt() : 1;
		// For example, "count": 2 on a crucible catalyst throws, while the same count on a result
		// is kept.
		if (!result && count != 1) {
			throw new JsonParseException("Inputs are single items; count is only for results");
		}
		String nbt = json.has("nbt") ? json.get("nbt").getAsString() : null;
		boolean legacy = json.has("legacy_item");
		// The equality catches both mistakes: both keys present, or neither.
		if (legacy == json.has("item")) {
			throw new JsonParseException("An item needs exactly one of legacy_item or item");
		}
		if (!legacy) {
			if (json.has("metadata")) {
				throw new JsonParseException(
					"metadata belongs to legacy_item; a modern item has its own");
			}
			// Exceptions from hostItems, such as an unknown id, pass through unwrapped.
			return hostItems.stack(string(json, "item"), count, nbt);
		}

		int metadata = 0;
		if (json.has("metadata")) {
			JsonElement value = json.get("metadata");
			// Only the exact string "*" becomes WILDCARD; any other value goes through getAsInt.
			metadata = value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
				&& value.getAsString().equals("*") ? WILDCARD : value.getAsInt();
		}
		// The test is on the value, so a result that writes 32767 as a number is rejected just
		// like "*".
		if (result && metadata == WILDCARD) {
			throw new JsonParseException("A result cannot use the metadata wildcard");
		}
		// An IllegalArgumentException from LegacyStack is rethrown as a JsonParseException with
		// the same message, so callers see one parse error type.
		try {
			return new LegacyStack(string(json, "legacy_item"), metadata, count, nbt);
		} catch (IllegalArgumentException invalid) {
			throw new JsonParseException(invalid.getMessage(), invalid);
		}
	}

	/**
	 * Only an absent key fails here; a present JSON null passes and is rejected by the shape
	 * checks that follow.
	 */
	private static JsonElement member(JsonObject json, String name) {
		if (!json.has(name)) {
			throw new JsonParseException("Missing '" + name + "'");
		}
		return json.get(name);
	}

	private static String string(JsonObject json, String name) {
		JsonElement value = member(json, name);
		if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
			throw new JsonParseException("'" + name + "' must be a string");
		}
		return value.getAsString();
	}

	private static JsonObject object(JsonObject json, String name) {
		return asObject(member(json, name), name);
	}

	private static JsonObject asObject(JsonElement element, String name) {
		if (!element.isJsonObject()) {
			throw new JsonParseException("'" + name + "' must be an object");
		}
		return element.getAsJsonObject();
	}

	/**
	 * The array's elements are copied into a new list so callers can loop over a plain List.
	 */
	private static List<JsonElement> array(JsonObject json, String name) {
		JsonElement value = member(json, name);
		if (!value.isJsonArray()) {
			throw new JsonParseException("'" + name + "' must be an array");
		}
		List<JsonElement> result = new ArrayList<>();
		((JsonArray) value).forEach(result::add);
		return result;
	}

	/** Converts a modern item id into a legacy item recipes can hold. */
	interface HostItems {
		LegacyStack stack(String id, int count, String nbt);
	}
}
