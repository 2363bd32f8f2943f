// Stand-in for Minecraft's CaveSpider; holds only the members this project calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class CaveSpider extends Mob {
    public CaveSpider(EntityType<? extends CaveSpider> type, Level level) { super(type, level); }
}
