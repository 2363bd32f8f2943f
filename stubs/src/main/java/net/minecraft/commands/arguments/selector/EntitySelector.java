// Stand-in for Minecraft's EntitySelector (kind s/p/a, or a player name); holds only the members this project calls.
package net.minecraft.commands.arguments.selector;

import java.util.*;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public final class EntitySelector {
    private final char kind;
    private final String name;
    public EntitySelector(char kind, String name) { this.kind = kind; this.name = name; }
    public List<ServerPlayer> m_121166_(CommandSourceStack source) {
        Entity self = source.m_81373_();
        if (kind == 's') return self instanceof ServerPlayer p ? List.of(p) : List.of();
        List<ServerPlayer> all = source.m_81377_() == null ? List.of() : List.copyOf(source.m_81377_().m_6846_().m_11314_());
        if (kind == 'a') return all;
        // Without a source entity every distance is zero, so the first player is chosen; Minecraft
        // measures from the source position instead.
        if (kind == 'p') return all.stream().min(Comparator.comparingDouble(p -> self == null ? 0 : dist(p, self))).map(List::of).orElse(List.of());
        return all.stream().filter(p -> p.m_36316_().getName().equalsIgnoreCase(name)).limit(1).toList();
    }
    private static double dist(Entity a, Entity b) { double x = a.m_20185_() - b.m_20185_(), y = a.m_20186_() - b.m_20186_(), z = a.m_20189_() - b.m_20189_(); return x * x + y * y + z * z; }
}
