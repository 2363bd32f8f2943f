// Stand-in for Minecraft's Nameable; holds only the members this project calls.
package net.minecraft.world;

import net.minecraft.network.chat.Component;

public interface Nameable {
    Component m_5446_();
}
