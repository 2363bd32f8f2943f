package github.com.gengyoubo.tcmodern.lib.scan;

import github.com.gengyoubo.tcmodern.api.scan.ScanKey;
import net.minecraft.world.entity.player.Player;

/** Whether a player has scanned a modern object through the original. */
public final class ScanResearch {
    private ScanResearch() {}

    public static boolean scanned(Player player, ScanKey key) {
        throw new UnsupportedOperationException("Thaumometer scans of modern blocks, items and entities; the modern scanner probe passes");
    }
}
