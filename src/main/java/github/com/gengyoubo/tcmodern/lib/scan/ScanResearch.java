/*
 * Answers whether a player's legacy data already records a scan of a modern ScanKey, by turning
 * the key into a legacy stack, building a legacy scan result from it and asking the legacy scan
 * manager inside the player's legacy context.
 */
package github.com.gengyoubo.tcmodern.lib.scan;

import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.scan.ScanKey;
import net.minecraft.world.entity.player.Player;

/** Whether a player has scanned a modern object through the original. */
public final class ScanResearch {
    private ScanResearch() {}

    public static boolean scanned(Player player, ScanKey key) {
        // Throws NoSuchElementException when no runtime is present, so callers must only use this
        // once the legacy runtime has loaded.
        LegacyRuntime api = TcModernApi.runtime().orElseThrow();
        LegacyStack stack = OriginalScanBridge.stack(key);
        // The lambda's argument is what Manager.scanned takes as its player; the scan result is
        // built inside the lambda, within the same withPlayer call.
        return api.withPlayer(player, old -> api.accessor(ScanAccessors.Manager.class).scanned(old, OriginalScanBridge.result(api, stack)));
    }
}
