/*
 * Runs scans end to end in a freshly created world with a logged-in player: one test holds a
 * thaumometer and checks what becomes scanned and what the aspect pool gains, the other completes
 * a scan directly through the legacy manager. Each test first loads the mod once per JVM and
 * creates a new server in a temporary directory, then reads and writes the player's legacy
 * knowledge through accessors rooted in the legacy proxy.
 */
package github.com.gengyoubo.tcmodern.lib.scan;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;
import github.com.gengyoubo.mfcl.api.LegacyObject;
import github.com.gengyoubo.mfcl.api.LegacyRuntime;
import github.com.gengyoubo.mfcl.api.LegacyStack;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.api.scan.ScanKey;
import github.com.gengyoubo.tcmodern.tc4.Started;
import github.com.gengyoubo.tcmodern.tc4.client.testing.ModernScannerSmokeProbe;
import java.nio.file.Path;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.axolotl.Axolotl;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ScanResearchTest {
    private static final ScanKey DEEPSLATE = ScanKey.block("minecraft:deepslate"), SCULK = ScanKey.block("minecraft:sculk");
    @TempDir Path world;
    private LegacyRuntime api;
    private ServerPlayer player;

    @BeforeEach
    void start() {
        Started.load();
        api = TcModernApi.runtime().orElseThrow();
        player = Started.server(world, true).login(new GameProfile(UUID.randomUUID(), "Alex"));
    }

    private ModernScannerSmokeProbe.Knowledge knowledge() {
        // Chains three accessors: the static proxy field, that proxy viewed as
        // ModernScannerSmokeProbe.Proxy to get its knowledge object, and that object viewed as
        // Knowledge.
        return api.accessor(ModernScannerSmokeProbe.Knowledge.class, api.accessor(ModernScannerSmokeProbe.Proxy.class, api.accessor(ScanAccessors.Thaumcraft.class).proxy()).knowledge());
    }

    private LegacyObject aspect(String tag) { return api.accessor(ScanAccessors.AspectLookup.class).find(tag); }
    /**
     * The pool value is cast to int; the player is passed into the knowledge calls by profile
     * name, so that name must match the login in start.
     */
    private int pool(String tag) { return api.withPlayer(player, old -> (int) knowledge().pool("Alex", aspect(tag))); }
    /**
     * Returns null only because withPlayer expects the lambda to yield a value.
     */
    private void discover(String... tags) { api.withPlayer(player, old -> { for (String tag : tags) knowledge().discover("Alex", aspect(tag)); return null; }); }

    private boolean complete(ScanKey key) {
        // Builds the scan result from the key the same way ScanResearch does, so complete and
        // scanned refer to the same legacy result.
        return api.withPlayer(player, old -> api.accessor(ScanAccessors.Manager.class).complete(old, OriginalScanBridge.result(api, OriginalScanBridge.stack(key)), "@"));
    }

    /**
     * Presses use once per tick for the given count and then releases once, so each hold call is
     * one continuous use.
     */
    private void hold(int ticks) { for (int i = 0; i < ticks; i++) player.holdUse(true); player.holdUse(false); }

    @Test
    void heldThaumometerScansTheFirstThingInViewOnce() {
        // The player stands at z=0.5 facing the two blocks placed at z=2 and z=4, one block above
        // the feet level.
        player.m_6021_(0.5, 80, 0.5);
        player.m_21008_(InteractionHand.MAIN_HAND, api.mappings().toHost("mfcl:item_stack",
                api.stack(new LegacyStack("Thaumcraft:ItemThaumometer", 0, 1, "")), ItemStack.class).orElseThrow());
        player.m_284548_().m_46597_(new BlockPos(0, 81, 4), Blocks.f_152550_.m_49966_());
        player.m_284548_().m_46597_(new BlockPos(0, 81, 2), Blocks.f_50069_.m_49966_());
        // 24 held ticks are not yet enough to finish a scan, so no terra has been added; the next
        // 25-tick hold is expected to complete the first one.
        hold(24);
        assertEquals(0, pool("terra"));
        hold(25);
        // Only the block at z=2 is expected to be scanned; the one behind it at z=4 is not yet.
        assertTrue(ScanResearch.scanned(player, ScanKey.block("minecraft:stone")));
        assertFalse(ScanResearch.scanned(player, DEEPSLATE));
        // Replacing the block at z=2 leaves the one at z=4 first in view, so the next hold scans
        // it; the test then expects 4 terra in the pool from the two block scans.
        player.m_284548_().m_46597_(new BlockPos(0, 81, 2), Blocks.f_50016_.m_49966_());
        hold(25);
        assertTrue(ScanResearch.scanned(player, DEEPSLATE));
        assertEquals(4, pool("terra"));
        Axolotl axolotl = EntityType.f_147039_.m_20615_(player.m_284548_());
        axolotl.m_7678_(0.5, 81.3, 3, 0, 0);
        player.m_284548_().m_7967_(axolotl);
        // Discovers the axolotl's expected aspects first since, as the second test shows,
        // completion is refused while a target's aspects are undiscovered.
        discover("bestia", "victus");
        hold(25);
        assertTrue(ScanResearch.scanned(player, ScanKey.entity("minecraft:axolotl")));
    }

    @Test
    void undiscoveredAspectsRefuseAndRepeatsGiveNothing() {
        // A refused completion must also leave the key unscanned, so it can be completed later
        // once the aspects are known.
        assertFalse(complete(SCULK));
        assertFalse(ScanResearch.scanned(player, SCULK));
        discover("tenebrae", "sensus", "mortuus");
        assertTrue(complete(SCULK));
        assertEquals(3, pool("tenebrae"));
        // A repeat completion returns false and the pool stays at 3, so a scan pays out only once.
        assertFalse(complete(SCULK));
        assertEquals(3, pool("tenebrae"));
    }
}
