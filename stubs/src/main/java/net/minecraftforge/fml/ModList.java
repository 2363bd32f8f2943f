// Stand-in for Forge's ModList, filled by the stand-in ModLoader; holds only the members this project calls.
package net.minecraftforge.fml;

import java.nio.file.Path;
import java.util.*;
import net.minecraftforge.forgespi.language.IModFileInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> mods = new LinkedHashSet<>();
    private final Map<Path, IModFileInfo> files = new LinkedHashMap<>();
    public static ModList get() { return INSTANCE; }
    public boolean isLoaded(String modId) { return mods.contains(modId); }
    public List<IModFileInfo> getModFiles() { return List.copyOf(files.values()); }
    void add(String modId, Path root) {
        mods.add(modId);
        if (root != null) files.computeIfAbsent(root, r -> () -> parts -> r.resolve(String.join("/", parts)));
    }
}
