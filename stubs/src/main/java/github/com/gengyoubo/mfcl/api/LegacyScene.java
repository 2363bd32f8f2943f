// Stand-in for MFCL's LegacyScene: a small legacy world for previews; holds only the members this project calls.
package github.com.gengyoubo.mfcl.api;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.Optional;
import java.util.function.Function;
import net.minecraft.client.renderer.MultiBufferSource;

public interface LegacyScene {
    record Bounds(int minX, int minY, int minZ, int sizeX, int sizeY, int sizeZ) {}
    void setBlock(int x, int y, int z, String key, int metadata);
    <T> T withWorld(Function<LegacyObject, T> action);
    Optional<Bounds> bounds();
    void render(PoseStack pose, MultiBufferSource buffers, float partialTick, float yaw, float pitch);
    void close();
}
