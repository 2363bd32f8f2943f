// Stand-in for the legacy net.minecraft.entity.player.EntityPlayer: the legacy view of a host player, by name; holds only
// the members this project calls.
package legacy.net.minecraft.entity.player;

public class EntityPlayer {
    private final String name;

    public EntityPlayer(String name) { this.name = name; }
    public String getCommandSenderName() { return name; }
}
