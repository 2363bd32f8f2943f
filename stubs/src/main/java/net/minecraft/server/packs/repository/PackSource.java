// Stand-in for Minecraft's PackSource; holds only the members this project calls.
package net.minecraft.server.packs.repository;

public record PackSource(String label) {
    public static final PackSource f_10528_ = new PackSource("pack.source.builtin");
}
