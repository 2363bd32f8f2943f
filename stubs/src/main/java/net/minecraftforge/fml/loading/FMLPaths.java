// Stand-in for Forge's FMLPaths; holds only the members this project calls plus setGameDir for the stand-in start.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public enum FMLPaths {
    GAMEDIR(""), CONFIGDIR("config");
    private static Path gameDir = Path.of("run").toAbsolutePath().normalize();
    private final String relative;
    FMLPaths(String relative) { this.relative = relative; }
    public Path get() { return relative.isEmpty() ? gameDir : gameDir.resolve(relative); }
    public static void setGameDir(Path dir) { gameDir = dir.toAbsolutePath().normalize(); }
}
