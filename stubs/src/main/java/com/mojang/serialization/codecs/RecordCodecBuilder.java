// Stand-in for DataFixerUpper's RecordCodecBuilder (decoding Gson JsonObjects); holds only the members this project calls.
package com.mojang.serialization.codecs;

import com.mojang.serialization.*;
import java.util.function.Function;

public final class RecordCodecBuilder<O, F> {
    private final MapCodec<F> field;
    public RecordCodecBuilder(MapCodec<F> field) { this.field = field; }
    /**
     * Decode-only: a bad field throws JsonParseException, where DFU's codec also encodes and
     * returns failures as a DataResult.
     */
    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) { return builder.apply(new Instance<>()).field.codec(); }

    public static final class Instance<O> {
        public <T1, T2, T3> P3<O, T1, T2, T3> group(RecordCodecBuilder<O, T1> a, RecordCodecBuilder<O, T2> b, RecordCodecBuilder<O, T3> c) { return new P3<>(a.field, b.field, c.field); }
    }
    public interface Function3<T1, T2, T3, R> { R apply(T1 a, T2 b, T3 c); }
    public record P3<O, T1, T2, T3>(MapCodec<T1> a, MapCodec<T2> b, MapCodec<T3> c) {
        public RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<T1, T2, T3, O> ctor) { return new RecordCodecBuilder<>(m -> ctor.apply(a.decode(m), b.decode(m), c.decode(m))); }
    }
}
