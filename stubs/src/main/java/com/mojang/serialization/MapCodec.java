// Stand-in for DataFixerUpper's MapCodec (decodes fields of a Gson JsonObject); holds only the members this project calls.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.function.Function;

@FunctionalInterface
public interface MapCodec<A> {
    A decode(JsonObject map);

    default Codec<A> codec() { return json -> { if (!json.isJsonObject()) throw new JsonParseException("Not a map: " + json); return decode(json.getAsJsonObject()); }; }
    default <B> MapCodec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) { return map -> to.apply(decode(map)); }
    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) { return new RecordCodecBuilder<>(this); }
}
