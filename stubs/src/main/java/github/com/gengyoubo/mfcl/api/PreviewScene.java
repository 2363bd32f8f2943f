// Stand-in for MFCL's scene implementation: a legacy World the blocks are set in; render draws each block as a unit box
// into the buffers (counted, not rasterised). Failures are reported as SCENE_* diagnostics. Holds only the members this
// project calls.
package github.com.gengyoubo.mfcl.api;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import legacy.net.minecraft.block.Block;
import legacy.net.minecraft.world.World;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

final class PreviewScene implements LegacyScene {
    private static final RenderType BLOCKS = new RenderType("legacy_block", null);
    private final LegacyRuntime runtime;
    private final World world = new World();
    private boolean closed;

    PreviewScene(LegacyRuntime runtime) { this.runtime = runtime; }

    private RuntimeException fail(String code, String operation, String detail) {
        runtime.report(code, operation, detail);
        return new LegacyAccessException(operation + ": " + detail);
    }
    private void open(String operation) { if (closed) throw fail("SCENE_CLOSED", operation, "the scene is closed"); }

    public void setBlock(int x, int y, int z, String key, int metadata) {
        open("setBlock");
        Block block = Block.REGISTRY.get(key);
        if (block == null || metadata < 0 || metadata > 15) throw fail("SCENE_BLOCK", "setBlock", "no legacy block " + key + "@" + metadata);
        world.func_147465_d(x, y, z, block, metadata, 3);
    }

    public <T> T withWorld(Function<LegacyObject, T> action) {
        open("withWorld");
        LegacyObject handle = new LegacyObject(world);
        try {
            return action.apply(handle);
        } catch (RuntimeException failure) {
            runtime.report("SCENE_WORLD", "withWorld", failure.toString());
            throw failure;
        } finally {
            handle.expire();
        }
    }

    public Optional<Bounds> bounds() {
        if (closed || world.cells.isEmpty()) return Optional.empty();
        int[] min = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE}, max = {Integer.MIN_VALUE, Integer.MIN_VALUE, Integer.MIN_VALUE};
        for (List<Integer> at : world.cells.keySet()) for (int i = 0; i < 3; i++) { min[i] = Math.min(min[i], at.get(i)); max[i] = Math.max(max[i], at.get(i)); }
        return Optional.of(new Bounds(min[0], min[1], min[2], max[0] - min[0] + 1, max[1] - min[1] + 1, max[2] - min[2] + 1));
    }

    public void render(PoseStack pose, MultiBufferSource buffers, float partialTick, float yaw, float pitch) {
        open("render");
        if (world.cells.isEmpty()) throw fail("SCENE_EMPTY", "render", "no blocks to draw");
        for (List<Integer> at : world.cells.keySet())
            LevelRenderer.m_269208_(pose, buffers.m_6299_(BLOCKS), at.get(0), at.get(1), at.get(2), at.get(0) + 1, at.get(1) + 1, at.get(2) + 1, 1, 1, 1, 1);
    }

    public void close() { closed = true; world.cells.clear(); }
}
