// Stand-in for Minecraft's ResourceManager; holds only the members this project calls.
package net.minecraft.server.packs.resources;

@FunctionalInterface
public interface ResourceManager extends ResourceProvider {
}
