// Stand-in for Minecraft's PackSource; holds only the members this project calls.
package net.minecraft.server.packs.repository;

public record PackSource() {
    public static final PackSource f_10528_ = new PackSource();
}
