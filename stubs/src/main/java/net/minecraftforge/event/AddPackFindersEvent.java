// Stand-in for Forge's AddPackFindersEvent; holds only the members this project calls plus the sources the loader keeps.
package net.minecraftforge.event;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.RepositorySource;
import net.minecraftforge.eventbus.api.Event;

public class AddPackFindersEvent extends Event {
    private final PackType packType;
    private final List<RepositorySource> sources = new ArrayList<>();
    public AddPackFindersEvent(PackType packType) { this.packType = packType; }
    public PackType getPackType() { return packType; }
    public void addRepositorySource(RepositorySource source) { sources.add(source); }
    public List<RepositorySource> sources() { return sources; }
}
