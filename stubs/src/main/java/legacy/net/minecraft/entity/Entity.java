// Stand-in for the legacy net.minecraft.entity.Entity; holds only the members this project calls.
package legacy.net.minecraft.entity;

import legacy.net.minecraft.world.World;

public class Entity {
    public World field_70170_p;
}
