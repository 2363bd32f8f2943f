// Stand-in for the legacy net.minecraft.entity.player.EntityPlayer: the legacy view of a host player, by name, in a legacy
// world viewing the host player's level (host is stand-in-internal); holds only the members this project calls.
package legacy.net.minecraft.entity.player;

import legacy.net.minecraft.entity.Entity;
import legacy.net.minecraft.world.World;
import net.minecraft.world.entity.player.Player;

public class EntityPlayer extends Entity {
    private final String name;
    public final Player host;

    public EntityPlayer(String name, Player host) { this.name = name; this.host = host; field_70170_p = new World(); field_70170_p.host = host.m_9236_(); }
    public String getCommandSenderName() { return name; }
}
