// Stand-in for Minecraft's EnumProperty; holds only the members this project calls.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

/**
 * Unlike Minecraft's EnumProperty, T need not be StringRepresentable, and values with duplicate
 * serialized names are not rejected.
 */
public class EnumProperty<T extends Enum<T>> extends Property<T> {
    private final List<T> values;
    protected EnumProperty(String name, Class<T> type) { super(name); values = List.of(type.getEnumConstants()); }
    public static <T extends Enum<T>> EnumProperty<T> m_61587_(String name, Class<T> type) { return new EnumProperty<>(name, type); }
    @Override public Collection<T> m_6908_() { return values; }
}
