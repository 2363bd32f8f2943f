// Stand-in for Minecraft's StringRepresentable (+ EnumCodec); holds only the members this project calls.
package net.minecraft.util;

import com.google.gson.*;
import com.mojang.serialization.Codec;
import java.util.function.Supplier;

public interface StringRepresentable {
    String m_7912_();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> m_216439_(Supplier<E[]> values) { return new EnumCodec<>(values.get()); }

    final class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final E[] values;
        EnumCodec(E[] values) { this.values = values; }
        public E m_262792_(String name, E fallback) {
            if (name != null) for (E e : values) if (e.m_7912_().equals(name)) return e;
            return fallback;
        }
        /**
         * Unlike the library's Codec, which reports a bad name as a DataResult error, this throws
         * JsonParseException.
         */
        @Override public E decode(JsonElement json) {
            E e = json.isJsonPrimitive() ? m_262792_(json.getAsString(), null) : null;
            if (e == null) throw new JsonParseException("Unknown element name:" + json);
            return e;
        }
    }
}
