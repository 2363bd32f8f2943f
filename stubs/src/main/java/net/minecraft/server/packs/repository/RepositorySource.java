// Stand-in for Minecraft's RepositorySource; holds only the members this project calls.
package net.minecraft.server.packs.repository;

import java.util.function.Consumer;

@FunctionalInterface
public interface RepositorySource {
    void m_7686_(Consumer<Pack> onLoad);
}
