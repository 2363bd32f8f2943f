// Stand-in for Minecraft's client start (net.minecraft.client.main.Main), doing FML's and Minecraft's part:
// --gameDir DIR (default run), --quickPlaySingleplayer NAME, and --ticks N to stop after N client ticks.
package net.minecraft.client.main;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.loading.FMLPaths;

public class Main {
    public static void main(String[] args) throws IOException {
        System.setProperty("java.awt.headless", "true");
        Path gameDir = Path.of("run");
        String world = null;
        long ticks = -1;
        // Unknown options are skipped, and an option in last place with no value after it is
        // ignored.
        for (int i = 0; i + 1 < args.length; i++) {
            switch (args[i]) {
                case "--gameDir" -> gameDir = Path.of(args[++i]);
                case "--quickPlaySingleplayer" -> world = args[++i];
                case "--ticks" -> ticks = Long.parseLong(args[++i]);
                default -> { }
            }
        }
        Files.createDirectories(gameDir);
        FMLPaths.setGameDir(gameDir);
        Minecraft minecraft = new Minecraft(gameDir.toFile());
        ModLoader.load(Dist.CLIENT);
        minecraft.loadPacks();
        minecraft.m_91152_(new TitleScreen());
        if (world != null) minecraft.m_231466_().m_233133_(minecraft.f_91080_, world);
        minecraft.run(ticks);
    }
}
