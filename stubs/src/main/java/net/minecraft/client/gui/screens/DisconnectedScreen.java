// Stand-in for Minecraft's DisconnectedScreen; holds only the members this project calls.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class DisconnectedScreen extends Screen {
    public DisconnectedScreen(Component title) { super(title); }
}
