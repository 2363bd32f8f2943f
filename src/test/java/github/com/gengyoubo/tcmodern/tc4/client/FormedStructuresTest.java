/*
 * Checks formed-structure previews: that the legacy side builds each named structure and its
 * preview draws, that the scenes have the expected bounds, and that a failed build is cached and
 * only retried after its back-off has passed.
 */
package github.com.gengyoubo.tcmodern.tc4.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import github.com.gengyoubo.mfcl.api.LegacyScene;
import github.com.gengyoubo.tcmodern.api.TcModernApi;
import github.com.gengyoubo.tcmodern.tc4.Started;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;

import org.junit.jupiter.api.Test;

class FormedStructuresTest {
    @Test
    void theOriginalFormsTheStructuresAndTheirPreviewsDraw() {
        Started.load();
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        GuiGraphics graphics = new GuiGraphics(Started.client(), buffers);
        for (String id : new String[] {"research_table", "infusion_altar", "infernal_furnace", "advanced_alchemy_furnace", "thaumatorium", "node_jar"})
            assertTrue(FormedStructures.render(graphics, id, 100, 100, 90, 40, 45, 30), id);
        assertEquals(new LegacyScene.Bounds(0, 0, 0, 3, 3, 3), FormedStructures.scene("infernal_furnace").flatMap(LegacyScene::bounds).orElseThrow());
        // the jar replaces the glass and slabs
        assertEquals(new LegacyScene.Bounds(1, 1, 1, 1, 1, 1), FormedStructures.scene("node_jar").flatMap(LegacyScene::bounds).orElseThrow());
        assertTrue(FormedStructures.renderBlock("Thaumcraft:blockTable", 0, new PoseStack(), buffers, 45, 30));
        // The buffer source counts what it draws, so a positive total shows the single block
        // actually produced geometry.
        assertTrue(buffers.drawn.values().stream().mapToInt(Integer::intValue).sum() > 0);
    }

    @Test
    @SuppressWarnings("unchecked")
    void aFailedBuildIsRetriedOnlyAfterItsBackOff() throws Exception {
        Started.load();
        Started.client();
        var runtime = TcModernApi.runtime().orElseThrow();
        String key = "Thaumcraft:blockNotYet";
        long before = runtime.diagnostics().size();
        // Two draws of an unknown block add only one diagnostic, so the failure is cached instead
        // of retried on every frame.
        assertFalse(draw(key));
        assertFalse(draw(key));
        assertEquals(before + 1, runtime.diagnostics().size());
        // Creating the legacy block does not make the next draw succeed, since the cached
        // failure's back-off has not passed.
        new legacy.net.minecraft.block.Block(key, false);
        assertFalse(draw(key));
        Field field = FormedStructures.class.getDeclaredField("SCENES");
        field.setAccessible(true);
        Map<String, Object> scenes = (Map<String, Object>) field.get(null);
        // The cached entry is keyed by the block key plus "@0"; its class's first declared
        // constructor is called with the runtime, null and a nanoTime just in the past, which the
        // test expects to make the retry due so the now-known block draws.
        Constructor<?> entry = scenes.get(key + "@0").getClass().getDeclaredConstructors()[0];
        entry.setAccessible(true);
        scenes.put(key + "@0", entry.newInstance(runtime, null, System.nanoTime() - 1));
        assertTrue(draw(key));
    }

    private static boolean draw(String key) { return FormedStructures.renderBlock(key, 0, new PoseStack(), new MultiBufferSource.BufferSource(), 0, 0); }
}
