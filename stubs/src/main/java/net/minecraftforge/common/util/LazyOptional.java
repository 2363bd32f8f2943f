// Stand-in for Forge's LazyOptional; holds only the members this project calls.
package net.minecraftforge.common.util;

import java.util.Optional;
import java.util.function.Supplier;

public final class LazyOptional<T> {
    private static final LazyOptional<?> EMPTY = new LazyOptional<>(null);
    private final Supplier<T> supplier;
    private T value;
    private LazyOptional(Supplier<T> supplier) { this.supplier = supplier; }
    public static <T> LazyOptional<T> of(Supplier<T> supplier) { return new LazyOptional<>(supplier); }
    @SuppressWarnings("unchecked") public static <T> LazyOptional<T> empty() { return (LazyOptional<T>) EMPTY; }
    public Optional<T> resolve() {
        // Forge throws on a null supplied value; this returns empty, retrying later.
        if (supplier != null && value == null) value = supplier.get();
        return Optional.ofNullable(value);
    }
}
