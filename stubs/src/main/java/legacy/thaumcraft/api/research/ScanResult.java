// Stand-in for the original's thaumcraft.api.research.ScanResult (type 1: an object by item id and metadata; the entity and
// phenomena the constructor takes are not kept); holds only the members this project calls.
package legacy.thaumcraft.api.research;

import legacy.net.minecraft.entity.Entity;

public class ScanResult {
    public byte type;
    public int id, meta;

    public ScanResult(byte type, int id, int meta, Entity entity, String phenomena) { this.type = type; this.id = id; this.meta = meta; }
}
