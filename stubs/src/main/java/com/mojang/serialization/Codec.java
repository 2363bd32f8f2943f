// Stand-in for DataFixerUpper's Codec: a small working replacement that decodes Gson JsonElements
// (stand-in-internal decode(json) throws JsonParseException); holds only the members this project calls.
package com.mojang.serialization;

import com.google.gson.*;

@FunctionalInterface
public interface Codec<A> {
    A decode(JsonElement json);

    default MapCodec<A> fieldOf(String name) {
        return map -> { JsonElement e = map.get(name); if (e == null) throw new JsonParseException("No key " + name + " in MapLike[" + map + "]"); return decode(e); };
    }
    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return map -> { JsonElement e = map.get(name); if (e == null) return defaultValue; try { return decode(e); } catch (RuntimeException bad) { return defaultValue; } };
    }
    static Codec<Integer> intRange(int min, int max) {
        return json -> {
            int v;
            try { v = json.getAsInt(); } catch (RuntimeException e) { throw new JsonParseException("Not a number: " + json); }
            if (v < min || v > max) throw new JsonParseException("Value " + v + " outside of range [" + min + ":" + max + "]");
            return v;
        };
    }
}
