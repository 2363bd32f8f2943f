// Stand-in for Minecraft's HolderSet; holds only the members this project calls.
package net.minecraft.core;

import java.util.List;
import java.util.stream.Stream;

public interface HolderSet<T> {
    Stream<Holder<T>> m_203614_();

    record Named<T>(List<Holder<T>> contents) implements HolderSet<T> {
        @Override public Stream<Holder<T>> m_203614_() { return contents.stream(); }
    }
}
