// Stand-in for Minecraft's KeyMapping; holds only the members this project calls.
package net.minecraft.client;

public class KeyMapping {
    public boolean down;

    public void m_7249_(boolean down) { this.down = down; }
}
