/*
 * Builds a client resource pack on disk from the installed Thaumcraft textures and registers it
 * with Forge. When packs are discovered, generate() reads the legacy stone, cinnabar, amber and
 * infused-ore images through MfclApi. It writes pack.mcmeta and derived PNGs under the game
 * directory, then returns that directory. Cinnabar and amber become overlays by clearing every
 * pixel that matches stone. The infused veins are tinted once per entry of INFUSED. Any missing
 * source or failure is logged, and no pack is added in that case.
 */
package github.com.gengyoubo.tcmodern.tc4.client;

import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.logging.LogUtils;

import github.com.gengyoubo.mfcl.api.MfclApi;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.PathPackResources;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLPaths;

/**
 * Derives deepslate ore textures from the installed Thaumcraft resources and
 * exposes them as a client resource pack; no replacement art is supplied by this mod.
 */
@Mod.EventBusSubscriber(modid = "tc4modern", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class DeepslateOreTextures {
    private static final String BLOCKS = "assets/thaumcraft/textures/blocks/";
    /**
     * INFUSED and COLORS are parallel arrays: entry i of COLORS tints the texture named from entry
     * i of INFUSED, so both must stay the same length.
     */
    private static final String[] INFUSED = {"air", "fire", "water", "earth", "order", "entropy"};
    private static final int[] COLORS = {0xffff7e, 0xff3c01, 0x0090ff, 0x00a000, 0xeeccff, 0x555577};

    private DeepslateOreTextures() {}

    @SubscribeEvent
    public static void findPacks(AddPackFindersEvent event) {
        // Server data packs are ignored; the textures are only needed in client resources.
        if (event.getPackType() != PackType.CLIENT_RESOURCES) return;
        final Path directory;
        try {
            // I/O and runtime errors, including a size mismatch thrown by overlay, are logged, and
            // no pack is registered.
            directory = generate();
        } catch (final IOException | RuntimeException error) {
            LogUtils.getLogger().error("TC4: Modern could not derive deepslate ore textures from Thaumcraft", error);
            return;
        }
        if (directory == null) {
            LogUtils.getLogger().error("TC4: Modern found no original Thaumcraft ore textures; deepslate ore overlays will be missing");
            return;
        }
        event.addRepositorySource(consumer -> {
            // The pack is placed at Position.TOP, so its textures win over packs below it.
            Pack pack = Pack.m_245429_("tc4modern_original_ores", Component.m_237113_("TC4: Modern original ores"), true,
                    name -> new PathPackResources(name, directory, false), PackType.CLIENT_RESOURCES, Pack.Position.TOP, PackSource.f_10528_);
            // Pack creation can yield null, for example when the pack metadata cannot be read;
            // only a non-null pack is offered to the consumer.
            if (pack != null) consumer.accept(pack);
        });
    }

    private static Path generate() throws IOException {
        Optional<byte[]> stone = MfclApi.legacyResource("assets/minecraft/textures/blocks/stone.png");
        Optional<byte[]> cinnabar = MfclApi.legacyResource(BLOCKS + "cinnibar.png");
        Optional<byte[]> amber = MfclApi.legacyResource(BLOCKS + "amberore.png");
        Optional<byte[]> veins = MfclApi.legacyResource(BLOCKS + "infusedore.png");
        // All four sources are required; if any one is missing, null is returned and nothing is
        // written.
        if (stone.isEmpty() || cinnabar.isEmpty() || amber.isEmpty() || veins.isEmpty()) return null;
        Path directory = FMLPaths.GAMEDIR.get().resolve("tc4modern/generated-pack");
        Path textures = directory.resolve("assets/tc4modern/textures/block");
        // Files are rewritten on every pack discovery, replacing any output from earlier runs.
        Files.createDirectories(textures);
        Files.writeString(directory.resolve("pack.mcmeta"),
                "{\"pack\":{\"pack_format\":15,\"description\":\"Ore overlays derived from the installed Thaumcraft\"}}",
                StandardCharsets.UTF_8);
        // One decoded stone image serves as the comparison base for both overlays and is closed
        // afterwards.
        try (NativeImage base = read(stone.get())) {
            overlay(base, cinnabar.get(), textures.resolve("deepslate_cinnabar_ore.png"));
            overlay(base, amber.get(), textures.resolve("deepslate_amber_bearing_stone.png"));
        }
        Optional<byte[]> animationMeta = MfclApi.legacyResource(BLOCKS + "infusedore.png.mcmeta");
        try (NativeImage image = read(veins.get())) {
            for (int index = 0; index < INFUSED.length; index++) {
                Path target = textures.resolve("deepslate_" + INFUSED[index] + "_infused_stone.png");
                try (NativeImage tinted = tint(image, COLORS[index])) {
                    tinted.m_85066_(target);
                }
                // If the original vein texture has animation metadata, it is copied beside each
                // tinted output so the frames animate the same way.
                if (animationMeta.isPresent()) {
                    Files.write(target.resolveSibling(target.getFileName() + ".mcmeta"), animationMeta.get());
                }
            }
        }
        return directory;
    }

    private static void overlay(NativeImage stone, byte[] ore, Path target) throws IOException {
        try (NativeImage image = read(ore)) {
            // The pixel-by-pixel comparison needs equal dimensions; a mismatch throws, which
            // aborts the whole pack in findPacks.
            if (image.m_84982_() != stone.m_84982_() || image.m_85084_() != stone.m_85084_()) {
                throw new IOException("Original ore and stone textures differ in size: " + target.getFileName());
            }
            for (int x = 0; x < image.m_84982_(); x++) for (int y = 0; y < image.m_85084_(); y++) {
                // A pixel identical to stone is set to 0, which is fully transparent, so only the
                // ore pixels remain over the deepslate.
                if (image.m_84985_(x, y) == stone.m_84985_(x, y)) image.m_84988_(x, y, 0);
            }
            image.m_85066_(target);
        }
    }

    private static NativeImage tint(NativeImage source, int rgb) {
        NativeImage result = new NativeImage(source.m_84982_(), source.m_85084_(), true);
        int r = rgb >> 16 & 255, g = rgb >> 8 & 255, b = rgb & 255;
        for (int x = 0; x < source.m_84982_(); x++) for (int y = 0; y < source.m_85084_(); y++) {
            int pixel = source.m_84985_(x, y);
            // Alpha is kept. The channel in bits 16–23 is scaled by b and the one in bits 0–7 by
            // r, following the image's byte order. With 0x0090ff and a channel value of 200, bits
            // 16–23 stay 200, bits 8–15 become 200*144/255 = 112, and bits 0–7 become 0.
            result.m_84988_(x, y, (pixel & 0xff000000) | ((((pixel >> 16) & 0xff) * b / 255) << 16)
                    | ((((pixel >> 8) & 0xff) * g / 255) << 8) | (((pixel & 0xff) * r / 255)));
        }
        return result;
    }

    private static NativeImage read(byte[] png) throws IOException {
        return NativeImage.m_85058_(new ByteArrayInputStream(png));
    }
}
