// Stand-in for the original's thaumcraft.common.lib.research.ScanManager: an object scan (type 1) is refused when the object
// has no aspects, was scanned before, or has an aspect the player has not discovered; otherwise it is recorded as
// "<prefix><item key>:<metadata>" and its aspects are added to the player's pool. Holds only the members this project calls.
package legacy.thaumcraft.common.lib.research;

import legacy.net.minecraft.entity.player.EntityPlayer;
import legacy.net.minecraft.item.Item;
import legacy.net.minecraft.item.ItemStack;
import legacy.thaumcraft.api.ThaumcraftApiHelper;
import legacy.thaumcraft.api.aspects.Aspect;
import legacy.thaumcraft.api.aspects.AspectList;
import legacy.thaumcraft.api.research.ScanResult;

public final class ScanManager {
    private ScanManager() {}

    private static String key(ScanResult scan, String prefix) { return prefix + Item.func_150899_d(scan.id) + ":" + scan.meta; }

    public static boolean hasBeenScanned(EntityPlayer player, ScanResult scan) { return PlayerKnowledge.hasScanned(player.getCommandSenderName(), key(scan, "@")); }

    public static boolean completeScan(EntityPlayer player, ScanResult scan, String prefix) {
        Item item = scan.type == 1 ? Item.func_150899_d(scan.id) : null;
        AspectList tags = item == null ? null : ThaumcraftApiHelper.getObjectAspects(new ItemStack(item, 1, scan.meta, ""));
        String name = player.getCommandSenderName();
        if (tags == null || tags.getAspects().length == 0 || PlayerKnowledge.hasScanned(name, key(scan, prefix))) return false;
        for (Aspect aspect : tags.getAspects()) if (!PlayerKnowledge.hasDiscoveredAspect(name, aspect)) return false;
        PlayerKnowledge.addScanned(name, key(scan, prefix));
        for (Aspect aspect : tags.getAspects()) PlayerKnowledge.addAspectPool(player, aspect, tags.getAmount(aspect));
        return true;
    }
}
