/*
 * Exercises DeepslateOreTextures with tiny generated PNGs: it writes one-row legacy textures into
 * a temporary directory, points the mfcl.legacyDir property at it while finding packs, and reads
 * back the textures written under the game directory. The first test checks the single generated
 * pack and pixel results, the second that missing or mismatched sources add no pack and log why.
 */
package github.com.gengyoubo.tcmodern.tc4.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import github.com.gengyoubo.tcmodern.tc4.Started;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import javax.imageio.ImageIO;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.loading.FMLPaths;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DeepslateOreTexturesTest {
    @TempDir Path original;

    /**
     * The image is one pixel high and as wide as the number of colours given, so each argument is
     * one pixel in x order.
     */
    private void png(String path, int... argb) throws Exception {
        BufferedImage image = new BufferedImage(argb.length, 1, BufferedImage.TYPE_INT_ARGB);
        for (int x = 0; x < argb.length; x++) image.setRGB(x, 0, argb[x]);
        Path file = original.resolve(path);
        Files.createDirectories(file.getParent());
        ImageIO.write(image, "png", file.toFile());
    }

    private AddPackFindersEvent find() {
        // The property is cleared in finally so the directory does not leak into later tests in
        // the same JVM.
        System.setProperty("mfcl.legacyDir", original.toString());
        try {
            AddPackFindersEvent event = new AddPackFindersEvent(PackType.CLIENT_RESOURCES);
            DeepslateOreTextures.findPacks(event);
            return event;
        } finally {
            System.clearProperty("mfcl.legacyDir");
        }
    }

    private void originals() throws Exception {
        png("assets/minecraft/textures/blocks/stone.png", 0xFF808080, 0xFF707070);
        png("assets/thaumcraft/textures/blocks/cinnibar.png", 0xFF808080, 0xFFC00000);
        png("assets/thaumcraft/textures/blocks/amberore.png", 0xFFFFA000, 0xFF707070);
        png("assets/thaumcraft/textures/blocks/infusedore.png", 0xFFFFFFFF, 0x80808080);
    }

    private static int pixel(String texture, int x) throws Exception {
        // Reads from the generated pack under the game directory, not from the temporary
        // directory.
        return ImageIO.read(FMLPaths.GAMEDIR.get().resolve("tc4modern/generated-pack/assets/tc4modern/textures/block/" + texture).toFile()).getRGB(x, 0);
    }

    @Test
    void theOriginalsBecomeATopPackOfOresWithoutStoneAndVeinsTintedPerAspect() throws Exception {
        Started.load();
        originals();
        Files.writeString(original.resolve("assets/thaumcraft/textures/blocks/infusedore.png.mcmeta"), "{\"animation\":{}}");
        List<Pack> packs = new ArrayList<>();
        find().sources().forEach(source -> source.m_7686_(packs::add));
        assertEquals(1, packs.size());
        assertEquals(Pack.Position.TOP, packs.get(0).position);
        // Cinnabar's pixel 0 equals the stone texture's pixel 0 (0xFF808080) and so becomes fully
        // transparent, while pixel 1 differs from stone and is kept as is.
        assertEquals(0, pixel("deepslate_cinnabar_ore.png", 0) >>> 24);
        assertEquals(0xFFC00000, pixel("deepslate_cinnabar_ore.png", 1));
        // Amber is the reverse case: pixel 0 differs from stone and stays, pixel 1 equals stone's
        // 0xFF707070 and turns transparent.
        assertEquals(0xFFFFA000, pixel("deepslate_amber_bearing_stone.png", 0));
        assertEquals(0, pixel("deepslate_amber_bearing_stone.png", 1) >>> 24);
        // The white infused pixel becomes the fire colour FF3C01, and the half-alpha grey
        // 0x80808080 keeps its alpha with each channel about half that colour (0x3C to 0x1E, 0x01
        // to 0x00); water's white pixel becomes 0090FF.
        assertEquals(0xFFFF3C01, pixel("deepslate_fire_infused_stone.png", 0));
        assertEquals(0x80801E00, pixel("deepslate_fire_infused_stone.png", 1));
        assertEquals(0xFF0090FF, pixel("deepslate_water_infused_stone.png", 0));
        // The shared infusedore animation metadata is copied next to each infused ore texture.
        assertEquals("{\"animation\":{}}", Files.readString(FMLPaths.GAMEDIR.get()
                .resolve("tc4modern/generated-pack/assets/tc4modern/textures/block/deepslate_entropy_infused_stone.png.mcmeta")));
    }

    @Test
    void aMissingOrMismatchedOriginalAddsNoPackAndSaysSo() throws Exception {
        Started.load();
        // A one-pixel stone with no legacy Thaumcraft ore textures yields no pack sources.
        png("assets/minecraft/textures/blocks/stone.png", 0xFF808080);
        String log = Started.stderr(() -> assertTrue(find().sources().isEmpty()));
        assertTrue(log.contains("found no original Thaumcraft ore textures"), log);
        originals();
        // originals rewrites stone two pixels wide, then amber is overwritten with one pixel, so
        // its size no longer matches stone.
        png("assets/thaumcraft/textures/blocks/amberore.png", 0xFF808080);
        log = Started.stderr(() -> assertTrue(find().sources().isEmpty()));
        assertTrue(log.contains("differ in size: deepslate_amber_bearing_stone.png"), log);
    }
}
