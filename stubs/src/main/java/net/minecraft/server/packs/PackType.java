// Stand-in for Minecraft's PackType; holds only the members this project calls.
package net.minecraft.server.packs;

public enum PackType { CLIENT_RESOURCES }
